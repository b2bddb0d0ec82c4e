/*
 * Binds the item_myapplications_cell layout. inflate creates the layout from a LayoutInflater, and
 * bind finds the comment, created, readDot, status and title views under the LinearLayout root and
 * keeps them in final public fields. bind can also be used on its own with a view inflated
 * elsewhere, as long as that view contains all five ids.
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

public final class ItemMyapplicationsCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView created;

  @NonNull
  public final View readDot;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ItemMyapplicationsCellBinding(@NonNull LinearLayout rootView, @NonNull TextView comment, @NonNull TextView created, @NonNull View readDot, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.created = created;
    this.readDot = readDot;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyapplicationsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyapplicationsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root itself. With a parent given, the root still
    // receives that parent's layout params, and it is added to parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_myapplications_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyapplicationsCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment;
      // findViewById checks rootView itself and then all its descendants.
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.created;
      TextView created = rootView.findViewById(id);
      if (created == null) {
        break missingId;
      }

      id = R.id.read_dot;
      View readDot = rootView.findViewById(id);
      if (readDot == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemMyapplicationsCellBinding((LinearLayout) rootView, comment, created, readDot, status, title);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
