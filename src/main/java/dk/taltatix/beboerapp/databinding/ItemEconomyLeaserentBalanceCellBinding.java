/*
 * Maps a layout whose root is a LinearLayout onto two TextView fields, title and amount. inflate
 * builds the tree from the resource and hands it to bind. bind finds title and then amount by ID
 * and throws a NullPointerException naming the first one absent. The result lets a caller set both
 * texts without searching the tree again.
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

/** Typed handles to the views of item_economy_leaserent_balance_cell. */
public final class ItemEconomyLeaserentBalanceCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  private ItemEconomyLeaserentBalanceCellBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView amount) {
    this.rootView = rootView;
    this.title = title;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEconomyLeaserentBalanceCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEconomyLeaserentBalanceCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The separate addView below does that when asked, so
    // parent must be set whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_economy_leaserent_balance_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEconomyLeaserentBalanceCellBinding bind(@NonNull View rootView) {
    int id;
    // If title is missing, amount is never searched and the message names title. If title is
    // present but amount is not, the message names amount.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout. The cast throws otherwise, even when
      // both children were found.
      return new ItemEconomyLeaserentBalanceCellBinding((LinearLayout) rootView, title, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
