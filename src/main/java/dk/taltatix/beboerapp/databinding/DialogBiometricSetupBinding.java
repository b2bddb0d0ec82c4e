/*
 * Binds the views of R.layout.dialog_biometric_setup: a title and a description text plus three
 * buttons named now, later and never. inflate creates the view tree, may add it to a parent, and
 * passes its root to bind. bind looks up each view by id and either returns a complete binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

@SuppressWarnings({"RedundantSuppression", "NullableProblems", "unused"})
public final class DialogBiometricSetupBinding implements ViewBinding {
  // Root of the bound tree, cast to ConstraintLayout in bind and returned as is by getRoot.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final Button neverButton;

  @NonNull
  public final Button nowButton;

  @NonNull
  public final TextView title;

  // Only bind calls this, and only after every view was found.
  private DialogBiometricSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Button laterButton, @NonNull Button neverButton,
      @NonNull Button nowButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.laterButton = laterButton;
    this.neverButton = neverButton;
    this.nowButton = nowButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_biometric_setup, parent, false);
    // A null parent with attachToParent true makes addView throw. Attaching also happens before
    // bind can fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // These button ids use camelCase resource names (laterButton, neverButton, nowButton), so
      // the layout must use exactly those names.
      id = R.id.laterButton;
      Button laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.neverButton;
      Button neverButton = rootView.findViewById(id);
      if (neverButton == null) {
        break missingId;
      }

      id = R.id.nowButton;
      Button nowButton = rootView.findViewById(id);
      if (nowButton == null) {
        break missingId;
      }

      // The title id comes from androidx.media.R, not the app's R class, and the layout's title
      // view must carry that same id.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all views exist. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogBiometricSetupBinding((ConstraintLayout) rootView, description, laterButton,
          neverButton, nowButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
