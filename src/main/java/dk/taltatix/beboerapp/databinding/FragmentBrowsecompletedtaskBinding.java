/*
 * Binds the completed-task browsing layout to typed view references. Both inflate overloads
 * inflate R.layout.fragment_browsecompletedtask and pass the root to bind. bind looks up five
 * views under a ConstraintLayout root and builds an instance only when all five exist. getRoot
 * returns the view to display, and the public fields reach the empty-state text, button and icon,
 * the list, and the swipe-to-refresh container.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentBrowsecompletedtaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button emptyButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private FragmentBrowsecompletedtaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView empty, @NonNull Button emptyButton, @NonNull ImageView emptyIcon,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyButton = emptyButton;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowsecompletedtaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowsecompletedtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the layout's own root rather than
    // the parent; attaching is done by addView below. Passing true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_browsecompletedtask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowsecompletedtaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_button;
      Button emptyButton = rootView.findViewById(id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      // The list is found by the platform id android.R.id.list, so the layout must declare it as
      // @android:id/list and not as an app id.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException, and only after all five lookups have passed.
      return new FragmentBrowsecompletedtaskBinding((ConstraintLayout) rootView, empty, emptyButton,
          emptyIcon, list, refreshView);
    }
    // Only the first missing view is reported, e.g. "Missing required view with ID:
    // dk.taltatix.beboerapp:id/empty_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully bound instance or this exception, never a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
