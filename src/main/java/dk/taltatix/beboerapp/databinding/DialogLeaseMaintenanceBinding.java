/*
 * Maps the dialog_lease_maintenance layout to a binding with a RecyclerView and a month-and-year
 * header TextView under a LinearLayout root. The inflate overloads build the view tree and pass it
 * to bind. bind may also be given a view inflated elsewhere, as long as that view has a
 * LinearLayout root and carries both ids.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class DialogLeaseMaintenanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthYearHeader;

  /**
   * Private; bind is the only caller and has already checked both views for null.
   */
  private DialogLeaseMaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView monthYearHeader) {
    this.rootView = rootView;
    this.list = list;
    this.monthYearHeader = monthYearHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static DialogLeaseMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params unless attachToParent is true; attaching requires
   * a non-null parent.
   */
  @NonNull
  public static DialogLeaseMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lease_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaseMaintenanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The list is checked first, so if both views are missing the exception names
      // android.R.id.list rather than month_year_header.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.month_year_header;
      TextView monthYearHeader = rootView.findViewById(id);
      if (monthYearHeader == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another type fails here with
      // ClassCastException.
      return new DialogLeaseMaintenanceBinding((LinearLayout) rootView, list, monthYearHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
