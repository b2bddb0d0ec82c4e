/*
 * Holds the check mark image and reason text of one item_termination_reason_cell row next to its
 * LinearLayout root. inflate creates the layout and calls bind, which looks the two views up by id
 * and throws a NullPointerException naming the first one absent. There is no one-argument inflate,
 * so callers always state a parent and an attach flag.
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

public final class ItemTerminationReasonCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView terminationReasonText;

  private ItemTerminationReasonCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark, @NonNull TextView terminationReasonText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.terminationReasonText = terminationReasonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminationReasonCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new row's root, which bind needs. Attaching is done by hand
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_termination_reason_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminationReasonCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.termination_reason_text;
      TextView terminationReasonText = rootView.findViewById(id);
      if (terminationReasonText == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new ItemTerminationReasonCellBinding((LinearLayout) rootView, checkMark, terminationReasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
