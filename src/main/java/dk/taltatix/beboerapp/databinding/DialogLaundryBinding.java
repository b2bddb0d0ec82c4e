/*
 * Binds the dialog_laundry layout, a LinearLayout root holding a RecyclerView and a month header
 * TextView, to typed fields. Both inflate overloads end in bind, which finds the two views by id
 * and throws, naming the first one that is absent.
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

/**
 * Instances never change which views they hold; all three fields are final and set only by the
 * private constructor.
 */
public final class DialogLaundryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView monthHeader;

  private DialogLaundryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView monthHeader) {
    this.rootView = rootView;
    this.list = list;
    this.monthHeader = monthHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLaundryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params matching parent but is attached only when attachToParent is true,
   * and in that case parent must not be null.
   */
  @NonNull
  public static DialogLaundryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_laundry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLaundryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The list is found by the platform constant android.R.id.list, so the layout must use that
      // id for the RecyclerView; it is checked first, so if both views are missing the message
      // names this one.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.month_header;
      TextView monthHeader = rootView.findViewById(id);
      if (monthHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new DialogLaundryBinding((LinearLayout) rootView, list, monthHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
