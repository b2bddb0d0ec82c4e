/*
 * Binds the fragment_login_help layout, a RelativeLayout holding two buttons, a close button, an
 * image, a text body, a title and a progress indicator, into typed fields. The inflate methods
 * produce the root, and bind looks up the seven children in order. bind throws a
 * NullPointerException naming the first absent id, or else builds the instance through the private
 * constructor.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentLoginHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button appButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView content;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private FragmentLoginHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button appButton,
      @NonNull ImageButton closeButton, @NonNull TextView content, @NonNull Button helpButton,
      @NonNull ImageView image, @NonNull ContentLoadingProgressBar progress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appButton = appButton;
    this.closeButton = closeButton;
    this.content = content;
    this.helpButton = helpButton;
    this.image = image;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind needs; a
    // requested attach happens by hand afterwards. A null parent together with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHelpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.app_button;
      Button appButton = rootView.findViewById(id);
      if (appButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Uses the framework id android.R.id.progress, so the layout's progress view must carry that
      // id rather than one of the app's own.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The title is resolved through androidx.media.R, not the app's R. The layout's title view
      // must resolve to that same numeric id.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a RelativeLayout.
      return new FragmentLoginHelpBinding((RelativeLayout) rootView, appButton, closeButton,
          content, helpButton, image, progress, title);
    }
    // id holds the failing lookup's id. For example, a layout without help_button passes
    // app_button, close_button and content, then reports help_button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
