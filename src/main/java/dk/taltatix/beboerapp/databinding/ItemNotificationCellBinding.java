/*
 * Wraps the item_notification_cell layout so code can use its description, dot and title views as
 * fields. inflate builds the layout and calls bind, which finds the three views under the
 * LinearLayout root in that order. bind throws for the first view not found.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class ItemNotificationCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView title;

  private ItemNotificationCellBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull View dot, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dot = dot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the row's root. addView attaches
    // it by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only way a binding is made, and its views can't
      // be swapped later.
      return new ItemNotificationCellBinding((LinearLayout) rootView, description, dot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
