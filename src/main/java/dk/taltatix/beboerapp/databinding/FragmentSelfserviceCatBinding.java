/*
 * Binds the fragment_selfservice_cat layout, which has a ConstraintLayout root, to seven typed
 * fields, one of them a ViewPager. inflate produces the view tree and passes its root to bind.
 * bind resolves each id with findViewById and either returns a fully populated instance or throws
 * NullPointerException naming the first id it could not find. Each bind call does a fresh lookup
 * and returns a new instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceCatBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout root handed to bind; getRoot returns it with that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSelfserviceCatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout back, @NonNull LinearLayout footer, @NonNull LinearLayout next,
      @NonNull ImageView nextIcon, @NonNull TextView nextTitle, @NonNull TextView pageNum,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.footer = footer;
    this.next = next;
    this.nextIcon = nextIcon;
    this.nextTitle = nextTitle;
    this.pageNum = pageNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceCatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached against parent and added below only if attachToParent is
    // set, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceCatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants, so a view with a matching id anywhere
      // in the tree satisfies the check.
      LinearLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = rootView.findViewById(id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.next_title;
      TextView nextTitle = rootView.findViewById(id);
      if (nextTitle == null) {
        break missingId;
      }

      id = R.id.page_num;
      TextView pageNum = rootView.findViewById(id);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new FragmentSelfserviceCatBinding((ConstraintLayout) rootView, back, footer, next,
          nextIcon, nextTitle, pageNum, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
