/*
 * Binds the fragment_task_builder_content layout. inflate creates the tree from that resource and
 * hands its ConstraintLayout root to bind. bind finds back and next TextViews, a footer
 * LinearLayout, a pageNum TextView and a ViewPager2. A binding exists only once all five are
 * found; the first absent id in lookup order is named in the thrown exception.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView pageNum;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance passes through the checks in bind.
   */
  private FragmentTaskBuilderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView back, @NonNull LinearLayout footer, @NonNull TextView next,
      @NonNull TextView pageNum, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.footer = footer;
    this.next = next;
    this.pageNum = pageNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. The explicit addView below attaches the
    // root, and it throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_task_builder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if view_pager is
    // missing, id is R.id.view_pager after the four earlier lookups succeeded.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.page_num;
      TextView pageNum = rootView.findViewById(id);
      if (pageNum == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a ConstraintLayout.
      return new FragmentTaskBuilderContentBinding((ConstraintLayout) rootView, back, footer, next,
          pageNum, viewPager);
    }
    // getResourceName converts the failed int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
