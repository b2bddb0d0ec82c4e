/*
 * Binds the consent-confirmation layout, rooted in a RelativeLayout, to its title and content
 * texts, a checkbox, and cancel and ok buttons. Both inflate overloads end in bind, which checks
 * the five views in a fixed order. It returns an instance only when all five exist and otherwise
 * throws, naming the first absent id. The fields are final, so an instance stays tied to the views
 * found at bind time.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentConfirmConsentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView title;

  private FragmentConfirmConsentBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView content, @NonNull Button ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkbox = checkbox;
    this.content = content;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent's layout params apply to the root, while
    // attaching stays under this method's control through addView.
    View root = inflater.inflate(R.layout.fragment_confirm_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order cancel, checkbox, content, ok, title. If both checkbox and ok are
    // missing, id still holds R.id.checkbox when the block is left, so only that one is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      // The title id is read from androidx.media's R class instead of the app's R.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new FragmentConfirmConsentBinding((RelativeLayout) rootView, cancel, checkbox, content,
          ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of whichever id was current at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
