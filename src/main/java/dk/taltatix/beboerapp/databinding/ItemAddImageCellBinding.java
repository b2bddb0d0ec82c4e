/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views. inflate builds the
 * tree and passes it to bind, which only checks for null and casts.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Binding for item_add_image_cell: the cell that adds a picture. */
public final class ItemAddImageCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAddImageCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddImageCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddImageCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_image_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddImageCellBinding bind(@NonNull View rootView) {
    // Unlike the bindings with children, there is no ID lookup here to fail, so a null root is the
    // only case reported, using the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any FrameLayout is accepted, since nothing inside it is checked. A root of another type
    // throws ClassCastException.
    return new ItemAddImageCellBinding((FrameLayout) rootView);
  }
}
