/*
 * Exposes the views of an inflated fragment_selfservice_dog tree under a ConstraintLayout root: a
 * back control, a footer, a next control with its own icon and title, a page-number text and a
 * ViewPager. inflate builds the tree and hands its root to bind. bind looks up all seven children
 * in a fixed order and stops with an exception at the first one missing. The binding keeps no
 * state beyond these final references and wires no behaviour to them.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceDogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the layout's view under back must be a LinearLayout or derive from
   * one.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout next;

  /**
   * nextIcon and nextTitle are looked up from the root, not from inside next, so nothing here
   * checks that they sit within the next container.
   */
  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final ViewPager viewPager;

  private FragmentSelfserviceDogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout back, @NonNull LinearLayout footer, @NonNull LinearLayout next, @NonNull ImageView nextIcon, @NonNull TextView nextTitle, @NonNull TextView pageNum, @NonNull ViewPager viewPager) {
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
  public static FragmentSelfserviceDogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no container-derived layout params that is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_selfservice_dog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceDogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back, footer, next, next_icon, next_title, page_num, view_pager; with next_title
    // and view_pager both missing, the message names next_title.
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
      // The generic findViewById casts to ImageView at this assignment, so a view of another class
      // under next_icon throws ClassCastException instead of reaching the null check.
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

      // The root must be a ConstraintLayout, or this cast throws even after all seven lookups
      // succeed.
      return new FragmentSelfserviceDogBinding((ConstraintLayout) rootView, back, footer, next, nextIcon, nextTitle, pageNum, viewPager);
    }
    // The message carries the resource name of the failed id, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
