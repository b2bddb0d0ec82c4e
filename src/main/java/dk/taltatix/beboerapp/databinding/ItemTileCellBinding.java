/*
 * Binds the item_tile_cell layout, whose root is a FrameLayout, to its badge, icon and title
 * views. inflate builds the layout and passes its root to bind, which finds the three views by id
 * and returns them in one object whose fields never change.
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

public final class ItemTileCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemTileCellBinding(@NonNull FrameLayout rootView, @NonNull TextView badge,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the tile's root. A given parent only supplies layout params,
    // unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.item_tile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTileCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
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

      // The root is cast to FrameLayout, which is also the type getRoot returns; a root of any
      // other class fails here with ClassCastException.
      return new ItemTileCellBinding((FrameLayout) rootView, badge, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
