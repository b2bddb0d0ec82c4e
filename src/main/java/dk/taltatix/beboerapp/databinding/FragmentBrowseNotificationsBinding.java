/*
 * Maps an inflated fragment_browse_notifications tree onto three fields: a TextView, a
 * RecyclerView and a SwipeRefreshLayout. The inflate method hands the freshly built root to bind,
 * which looks up each child, aborts on the first absent one and only then builds the binding.
 * Unlike the app ids used for the other two children, the list is found by the platform's
 * android.R.id.list.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentBrowseNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  private FragmentBrowseNotificationsBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has one inflate method; callers who want a detached view pass a null parent and
   * false.
   */
  @NonNull
  public static FragmentBrowseNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater derive layout params from it
    // without attaching, which the flag below controls instead.
    View root = inflater.inflate(R.layout.fragment_browse_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      // This is the platform id, so the layout must tag the RecyclerView with @android:id/list; a
      // view carrying only the app's own list id is not matched and leads to the exception below.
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

      // Requires a FrameLayout root, otherwise this cast throws ClassCastException.
      return new FragmentBrowseNotificationsBinding((FrameLayout) rootView, empty, list, refreshView);
    }
    // The reported name comes from whichever id was assigned last before the break, for example
    // the platform list id when only that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
