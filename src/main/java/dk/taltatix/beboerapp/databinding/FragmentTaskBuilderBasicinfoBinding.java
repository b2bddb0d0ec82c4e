/*
 * Binds the fragment_task_builder_basicinfo layout: a LinearLayout root with description and
 * subject EditText fields, a description placeholder TextView and an info LinearLayout. inflate
 * produces the tree and passes it to bind. bind checks the four children in order and either wraps
 * them or throws a NullPointerException naming the first missing id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderBasicinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText description;

  @NonNull
  public final TextView descriptionPlaceholder;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final EditText subject;

  /**
   * Private, so only bind creates instances, after checking each child.
   */
  private FragmentTaskBuilderBasicinfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText description, @NonNull TextView descriptionPlaceholder,
      @NonNull LinearLayout info, @NonNull EditText subject) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionPlaceholder = descriptionPlaceholder;
    this.info = info;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching is done by the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_task_builder_basicinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderBasicinfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null. With description and subject both missing, the message names
    // description, which is checked first.
    missingId: {
      id = R.id.description;
      EditText description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_placeholder;
      TextView descriptionPlaceholder = rootView.findViewById(id);
      if (descriptionPlaceholder == null) {
        break missingId;
      }

      // Taken from androidx.media.R rather than the app's R, so the info child must carry that id
      // value to be found.
      id = androidx.media.R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.subject;
      EditText subject = rootView.findViewById(id);
      if (subject == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new FragmentTaskBuilderBasicinfoBinding((LinearLayout) rootView, description,
          descriptionPlaceholder, info, subject);
    }
    // Names the id that failed, turned by getResourceName into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
