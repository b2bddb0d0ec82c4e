/*
 * Binds the paged other-animals layout: a ViewPager, a page-number text, and a footer holding back
 * and next controls, where next has its own icon and title. Callers inflate through either
 * overload or bind an existing root. Bind looks up all seven children and throws a
 * NullPointerException naming the first absent ID, so every public field is non-null once
 * construction succeeds. The ConstraintLayout root is reached through getRoot.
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

public final class FragmentSelfserviceOtheranimalsBinding implements ViewBinding {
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

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private FragmentSelfserviceOtheranimalsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSelfserviceOtheranimalsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent, when given, only supplies layout params, and
    // addView below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selfservice_otheranimals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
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

      // The ViewPager is checked last, so a missing pager is reported only when all six earlier
      // lookups succeeded.
      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new FragmentSelfserviceOtheranimalsBinding((ConstraintLayout) rootView, back, footer,
          next, nextIcon, nextTitle, pageNum, viewPager);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/page_num if the page-number view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
