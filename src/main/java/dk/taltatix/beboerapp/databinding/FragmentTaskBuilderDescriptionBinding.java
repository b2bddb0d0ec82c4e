/*
 * Binds the fragment_task_builder_description layout, a LinearLayout root with one description
 * TextView. inflate builds the tree and passes its root to bind, which checks that single child
 * before wrapping both in a binding.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Private, so instances come only from bind once description is found.
   */
  private FragmentTaskBuilderDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and added by hand only when attachToParent is true; a null parent in
    // that case throws at addView.
    View root = inflater.inflate(R.layout.fragment_task_builder_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderDescriptionBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the id is checked directly and named in the
    // exception if absent.
    TextView description = rootView.findViewById(R.id.description);
    if (description == null) {
      String missingId = rootView.getResources().getResourceName(R.id.description);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new FragmentTaskBuilderDescriptionBinding((LinearLayout) rootView, description);
  }
}
