/*
 * Binds the views of R.layout.dialog_cpr, whose root is a ScrollView. The bound views are a
 * SwitchCompat named accept, a container, an information text, an input field, a send button and
 * two ContentLoadingProgressBar views. inflate creates the tree and passes it to bind. bind looks
 * up each id beneath the root and builds the binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

@SuppressWarnings({"RedundantSuppression", "NullableProblems", "unused"})
public final class DialogCprBinding implements ViewBinding {
  // Unlike the other bindings, the root here is a ScrollView. That changes the cast in bind and
  // the return type of getRoot.
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat accept;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView information;

  @NonNull
  public final AppCompatEditText inputfield;

  // This and settingsProgress are separate ContentLoadingProgressBar views, found under different
  // ids (progress and settings_progress).
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final AppCompatButton sendbutton;

  @NonNull
  public final ContentLoadingProgressBar settingsProgress;

  // Private, so every instance comes from bind with all fields set to views that were found.
  private DialogCprBinding(@NonNull ScrollView rootView, @NonNull SwitchCompat accept,
      @NonNull LinearLayout container, @NonNull AppCompatTextView information,
      @NonNull AppCompatEditText inputfield, @NonNull ContentLoadingProgressBar progress,
      @NonNull AppCompatButton sendbutton, @NonNull ContentLoadingProgressBar settingsProgress) {
    this.rootView = rootView;
    this.accept = accept;
    this.container = container;
    this.information = information;
    this.inputfield = inputfield;
    this.progress = progress;
    this.sendbutton = sendbutton;
    this.settingsProgress = settingsProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCprBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. It is not attached here, because that is
    // done below only on request.
    View root = inflater.inflate(R.layout.dialog_cpr, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind, so it
    // stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCprBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Views are checked in alphabetical field order, so only the first missing view in that order
    // is reported.
    missingId: {
      id = R.id.accept;
      SwitchCompat accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.information;
      AppCompatTextView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.inputfield;
      AppCompatEditText inputfield = rootView.findViewById(id);
      if (inputfield == null) {
        break missingId;
      }

      // This is the app's own R.id.progress, not the framework's android.R.id.progress, so the
      // layout must use the app id.
      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      AppCompatButton sendbutton = rootView.findViewById(id);
      if (sendbutton == null) {
        break missingId;
      }

      id = R.id.settings_progress;
      ContentLoadingProgressBar settingsProgress = rootView.findViewById(id);
      if (settingsProgress == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, even if every child was
      // found.
      return new DialogCprBinding((ScrollView) rootView, accept, container, information, inputfield,
          progress, sendbutton, settingsProgress);
    }
    // getResourceName turns the failed id into a "package:type/entry" name. An unnamed id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
