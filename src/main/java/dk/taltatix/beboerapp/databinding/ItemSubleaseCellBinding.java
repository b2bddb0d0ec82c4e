/*
 * Gives typed access to the four text views of item_sublease_cell. Either inflate overload builds
 * the layout and hands its root to bind, which looks each view up by id and stores them with the
 * LinearLayout root in final fields. The one-argument inflate is the same as passing a null parent
 * and false.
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

/**
 * Views of item_sublease_cell: one sub-lease (name, scope, street, postal code and city).
 */
public final class ItemSubleaseCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subleaseCitypostal;

  @NonNull
  public final TextView subleaseName;

  @NonNull
  public final TextView subleaseScope;

  @NonNull
  public final TextView subleaseStreet;

  private ItemSubleaseCellBinding(@NonNull LinearLayout rootView, @NonNull TextView subleaseCitypostal, @NonNull TextView subleaseName, @NonNull TextView subleaseScope, @NonNull TextView subleaseStreet) {
    this.rootView = rootView;
    this.subleaseCitypostal = subleaseCitypostal;
    this.subleaseName = subleaseName;
    this.subleaseScope = subleaseScope;
    this.subleaseStreet = subleaseStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubleaseCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubleaseCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root rather than parent, so bind always gets
    // the row itself. A given parent only supplies the root's layout params, unless attachToParent
    // adds the root to it.
    View root = inflater.inflate(R.layout.item_sublease_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubleaseCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one error path. id is set before every
    // lookup, so a missing sublease_scope, for example, leaves id at R.id.sublease_scope and the
    // message names it.
    missingId: {
      id = R.id.sublease_citypostal;
      TextView subleaseCitypostal = rootView.findViewById(id);
      if (subleaseCitypostal == null) {
        break missingId;
      }

      id = R.id.sublease_name;
      TextView subleaseName = rootView.findViewById(id);
      if (subleaseName == null) {
        break missingId;
      }

      id = R.id.sublease_scope;
      TextView subleaseScope = rootView.findViewById(id);
      if (subleaseScope == null) {
        break missingId;
      }

      id = R.id.sublease_street;
      TextView subleaseStreet = rootView.findViewById(id);
      if (subleaseStreet == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ItemSubleaseCellBinding((LinearLayout) rootView, subleaseCitypostal, subleaseName, subleaseScope, subleaseStreet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
