/*
 * Gives typed handles to a layout whose root is a ConstraintLayout with two TextViews and two
 * plain Views. inflate creates the tree and calls bind. bind looks up ball, title, amount and
 * divider in that order and returns a binding holding all of them. The first child it cannot find
 * causes a NullPointerException that names it, so no partly filled binding is ever returned.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Typed handles to the views of item_economy_leaserent_rent_cell. */
public final class ItemEconomyLeaserentRentCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget under this ID satisfies bind. Only methods of View can be
   * called on it without a cast.
   */
  @NonNull
  public final View ball;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView amount;

  /**
   * Also a plain View. bind requires it to exist but places no requirement on its concrete type.
   */
  @NonNull
  public final View divider;

  private ItemEconomyLeaserentRentCellBinding(@NonNull ConstraintLayout rootView, @NonNull View ball, @NonNull TextView title, @NonNull TextView amount, @NonNull View divider) {
    this.rootView = rootView;
    this.ball = ball;
    this.title = title;
    this.amount = amount;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEconomyLeaserentRentCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEconomyLeaserentRentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the addView call, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_economy_leaserent_rent_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEconomyLeaserentRentCellBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups: ball, title, amount, divider. For example, a layout without divider gets
    // through three lookups and then throws with the divider ID.
    missingId: {
      id = R.id.ball;
      View ball = rootView.findViewById(id);
      if (ball == null) {
        break missingId;
      }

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

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemEconomyLeaserentRentCellBinding((ConstraintLayout) rootView, ball, title, amount, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
