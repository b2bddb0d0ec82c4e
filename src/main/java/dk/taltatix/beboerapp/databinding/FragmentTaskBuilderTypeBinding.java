/*
 * Holds the views of the fragment_task_builder_type layout: a ConstraintLayout root with an info
 * LinearLayout and a RecyclerView named list. The inflate methods inflate the layout and pass the
 * root to bind, which looks up both views and then either builds the binding or throws naming the
 * missing id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_task_builder_type layout file.
 */
public final class FragmentTaskBuilderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final RecyclerView list;

  private FragmentTaskBuilderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout info, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.info = info;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_builder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Neither id comes from the app's R. info comes from androidx.media's R and list from the
      // platform's android.R, so the layout must carry those exact ids for the lookups to match.
      id = androidx.media.R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new FragmentTaskBuilderTypeBinding((ConstraintLayout) rootView, info, list);
    }
    // The message names whichever of the two ids was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
