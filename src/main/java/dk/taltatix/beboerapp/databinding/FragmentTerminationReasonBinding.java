/*
 * Holds typed references to the views of the fragment_termination_reason layout: a LinearLayout
 * root holding a RecyclerView list and a description text. Instances come from the inflate
 * overloads, which inflate the layout and hand its root to bind, or from calling bind directly.
 * bind checks the two views in order and throws a NullPointerException that names the first id it
 * cannot find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView terminationReasonDescription;

  private FragmentTerminationReasonBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView terminationReasonDescription) {
    this.rootView = rootView;
    this.list = list;
    this.terminationReasonDescription = terminationReasonDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root, not the parent, is returned and bound; adding to
    // the parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_termination_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationReasonBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The list is found by the platform id android.R.id.list, not by an app id, so the layout
      // must give the RecyclerView the @android:id/list id or this lookup returns null.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.termination_reason_description;
      TextView terminationReasonDescription = rootView.findViewById(id);
      if (terminationReasonDescription == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentTerminationReasonBinding((LinearLayout) rootView, list,
          terminationReasonDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
