/*
 * Binds a layout whose root is a FrameLayout holding an ImageView and a caption TextView. inflate
 * creates the tree and hands it to bind. bind finds imageView and then caption by ID and keeps
 * them in final fields. A missing child ends bind with a NullPointerException carrying that
 * child's resource name.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Binding for item_editable_image_cell: one picture (or file, named in the caption) that can be opened and removed. */
public final class ItemEditableImageCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView caption;

  private ItemEditableImageCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull TextView caption) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditableImageCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditableImageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params while attaching stays off. The root is added only by
    // addView, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_editable_image_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditableImageCellBinding bind(@NonNull View rootView) {
    int id;
    // imageView is searched before caption, so if both are absent only the imageView ID is
    // reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = rootView.findViewById(id);
      if (caption == null) {
        break missingId;
      }

      // Both children were found. The root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ItemEditableImageCellBinding((FrameLayout) rootView, imageView, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
