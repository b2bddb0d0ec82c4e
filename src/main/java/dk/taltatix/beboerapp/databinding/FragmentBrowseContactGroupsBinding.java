/*
 * Gives typed access to a layout with a LinearLayout root, two text views, a RecyclerView and a
 * SwipeRefreshLayout. inflate inflates the layout without attaching it, adds it to the parent only
 * when asked, then hands it to bind. bind looks up each view by id and throws at the first one
 * missing.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Views of fragment_browse_contact_groups: a hint, the groups under pull to refresh, and the failure text.
 */
public final class FragmentBrowseContactGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * The constructor is private, so instances come only from bind, which ensures that no field is
   * null.
   */
  private FragmentBrowseContactGroupsBinding(@NonNull LinearLayout rootView, @NonNull TextView empty, @NonNull TextView info, @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refreshView) {
    this.rootView = rootView;
    this.empty = empty;
    this.info = info;
    this.list = list;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root tag are not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_browse_contact_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseContactGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order empty, info, list, refresh_view, and id holds the current one so
    // the error after the block names the first view not found.
    missingId: {
      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout and throws ClassCastException otherwise.
      return new FragmentBrowseContactGroupsBinding((LinearLayout) rootView, empty, info, list, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
