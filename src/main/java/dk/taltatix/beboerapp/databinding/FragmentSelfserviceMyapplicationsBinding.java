/*
 * Gives typed access to the four children of the my-applications layout: an empty-state text and
 * icon, a swipe-refresh container and a RecyclerView. Both inflate overloads inflate the layout
 * and pass the root to bind. Bind resolves each child by ID and either builds the binding or
 * throws, so a binding never exists with a child missing. The root is held apart and returned by
 * getRoot.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceMyapplicationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applicationsEmpty;

  @NonNull
  public final ImageView applicationsEmptyIcon;

  @NonNull
  public final SwipeRefreshLayout applicationsRefreshView;

  @NonNull
  public final RecyclerView list;

  private FragmentSelfserviceMyapplicationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applicationsEmpty, @NonNull ImageView applicationsEmptyIcon,
      @NonNull SwipeRefreshLayout applicationsRefreshView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.applicationsEmpty = applicationsEmpty;
    this.applicationsEmptyIcon = applicationsEmptyIcon;
    this.applicationsRefreshView = applicationsRefreshView;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params here; attaching is done by hand below,
    // so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_selfservice_myapplications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceMyapplicationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.applications_empty;
      TextView applicationsEmpty = rootView.findViewById(id);
      if (applicationsEmpty == null) {
        break missingId;
      }

      id = R.id.applications_empty_icon;
      ImageView applicationsEmptyIcon = rootView.findViewById(id);
      if (applicationsEmptyIcon == null) {
        break missingId;
      }

      id = R.id.applications_refresh_view;
      SwipeRefreshLayout applicationsRefreshView = rootView.findViewById(id);
      if (applicationsRefreshView == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R rather than the app's own resources.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Even with all four children found, this cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new FragmentSelfserviceMyapplicationsBinding((ConstraintLayout) rootView,
          applicationsEmpty, applicationsEmptyIcon, applicationsRefreshView, list);
    }
    // Reached only by a break, with id still set to the failed lookup; if both the icon and the
    // list are absent, the icon's name is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
