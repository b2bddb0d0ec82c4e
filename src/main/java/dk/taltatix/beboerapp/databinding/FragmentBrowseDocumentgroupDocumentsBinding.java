/*
 * Holds the views of a layout with a LinearLayout root, pull to refresh, an empty-state text and
 * icon, and a RecyclerView. inflate inflates the layout unattached, adds it to the parent only
 * when asked, then calls bind, which checks each id in turn and throws at the first view missing.
 * FragmentBrowseDocumentgroupsBinding uses the same ids and view types but binds its own layout
 * resource.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Typed handles to the views of fragment_browse_documentgroup_documents. */
public final class FragmentBrowseDocumentgroupDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RecyclerView list;

  /**
   * The constructor is private, so every instance comes from bind, with all views found.
   */
  private FragmentBrowseDocumentgroupDocumentsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refreshView, @NonNull TextView empty, @NonNull ImageView emptyIcon, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseDocumentgroupDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not applied, and the caller places the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseDocumentgroupDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that bind receives the layout root, and attaching
    // happens afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_browse_documentgroup_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseDocumentgroupDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order refresh_view, empty, empty_icon, list; id is set before each
    // lookup so the message names the first one missing.
    missingId: {
      id = R.id.refresh_view;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentBrowseDocumentgroupDocumentsBinding((LinearLayout) rootView, refreshView, empty, emptyIcon, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
