/*
 * Binds the item_message_cell layout. Either inflate overload creates the layout and passes its
 * root to bind, which finds the date, description, dot, sender and title views and stores them
 * with the LinearLayout root. Every field is set once in the private constructor, so a binding
 * always refers to the views of one inflated row.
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

/**
 * Views of item_message_cell: one message row; dot marks it unread.
 */
public final class ItemMessageCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView title;

  private ItemMessageCellBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView description, @NonNull View dot, @NonNull TextView sender, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.dot = dot;
    this.sender = sender;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCellBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // missing view. For example, with date and description present but dot absent, the exception
    // names the dot id. On success, the cast throws ClassCastException when the root is not a
    // LinearLayout.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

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

      id = R.id.sender;
      TextView sender = rootView.findViewById(id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemMessageCellBinding((LinearLayout) rootView, date, description, dot, sender, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
