/*
 * Binds a layout whose root is a LinearLayout holding a CheckBox and an EditText. inflate builds
 * the views and passes the root to bind. bind finds the CheckBox and then the EditText by ID and
 * returns them as final fields. The first one missing causes a NullPointerException that names it.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Holds the root with its CheckBox and EditText. Only bind can create instances, because the
 * constructor is private.
 */
public final class ItemInstallationUsertypeCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText text;

  private ItemInstallationUsertypeCellBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull EditText text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstallationUsertypeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstallationUsertypeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true, addView attaches it
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.item_installation_usertype_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstallationUsertypeCellBinding bind(@NonNull View rootView) {
    int id;
    // checkbox is looked up before text. If checkbox is missing, text is never searched and the
    // message names the checkbox ID.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemInstallationUsertypeCellBinding((LinearLayout) rootView, checkbox, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
