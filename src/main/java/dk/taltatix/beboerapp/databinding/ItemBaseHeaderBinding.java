/*
 * Binds a layout whose root is a LinearLayout with two TextViews (count, title) and an ImageView
 * (icon). inflate creates the views and calls bind. bind resolves the three children by ID and
 * stores them in final fields for the caller to fill. If a child is missing, bind throws a
 * NullPointerException with the missing view's resource name instead of returning a partial
 * binding.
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
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Views of item_base_header: a collapsible section header with its item count and chevron.
 */
public final class ItemBaseHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemBaseHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView count, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root that parent's layout params. The later addView runs only when
    // attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_base_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The children are looked up in the order count, icon, title. On the first null, control jumps
    // to the code after the block, where id still identifies that child.
    missingId: {
      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all three children present. The root must be a LinearLayout, or the cast
      // fails.
      return new ItemBaseHeaderBinding((LinearLayout) rootView, count, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
