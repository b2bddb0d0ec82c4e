/*
 * Wraps a layout whose root is a LinearLayout with three TextViews: date, text and amount. inflate
 * builds the views from the layout resource and calls bind. bind resolves the three by ID in order
 * and returns a binding that holds them with the root. If one is missing, bind throws a
 * NullPointerException naming it instead of returning a binding with an empty field.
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

/** Typed handles to the views of item_economy_posting_cell. */
public final class ItemEconomyPostingCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView amount;

  private ItemEconomyPostingCellBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView text, @NonNull TextView amount) {
    this.rootView = rootView;
    this.date = date;
    this.text = text;
    this.amount = amount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEconomyPostingCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEconomyPostingCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The addView below is the only attaching step, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_economy_posting_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEconomyPostingCellBinding bind(@NonNull View rootView) {
    int id;
    // Order is date, text, amount. If text is missing, date has already been found, amount is
    // skipped, and the exception reports the text ID.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // Reached with all three TextViews found. A root that is not a LinearLayout makes this cast
      // throw.
      return new ItemEconomyPostingCellBinding((LinearLayout) rootView, date, text, amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
