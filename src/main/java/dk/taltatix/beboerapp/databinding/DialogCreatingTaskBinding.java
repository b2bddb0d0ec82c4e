/*
 * Binds the views of R.layout.dialog_creating_task: an image, a title, an info text, an OK button
 * and a ContentLoadingProgressBar. The inflate methods create the tree and pass its root to bind.
 * bind resolves each view by id and returns a binding only when every view is present. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

@SuppressWarnings({"RedundantSuppression", "NullableProblems", "unused"})
public final class DialogCreatingTaskBinding implements ViewBinding {
  // Root of the bound tree, cast to ConstraintLayout in bind and returned by getRoot unchanged.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TextView title;

  // Only bind calls this, after every lookup returned a view.
  private DialogCreatingTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView info, @NonNull Button okButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.info = info;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from dk.taltatix.beboerapp.R, while bind below reads some ids from other R
    // classes. The layout must therefore use ids with matching values.
    View root = inflater.inflate(R.layout.dialog_creating_task, parent, false);
    // With attachToParent true, a null parent throws in addView. The root is added before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatingTaskBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // The ids for imageView, ok_button and progressBar are read from
      // dk.taltatix.beboerapp.akfbolig.R, while info and title use androidx.media.R.
      id = dk.taltatix.beboerapp.akfbolig.R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = dk.taltatix.beboerapp.akfbolig.R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCreatingTaskBinding((ConstraintLayout) rootView, imageView, info, okButton,
          progressBar, title);
    }
    // Reports the id that failed, in "package:type/entry" form. For example, a missing OK button
    // yields a name ending in ":id/ok_button". An id with no name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
