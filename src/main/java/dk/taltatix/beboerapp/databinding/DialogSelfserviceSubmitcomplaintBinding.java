/*
 * Binds the dialog_selfservice_submitcomplaint layout: an image, info and title texts, a progress
 * bar and three Buttons for accept, ok and try again, all under a ConstraintLayout root. It
 * resolves the same ids as DialogSelfserviceSubmitapplicationBinding for image, info, ok, progress
 * and title, and adds acceptButton and tryAgainButton. Either inflate overload ends in bind, which
 * checks the seven views in order and throws, naming the first one that is missing.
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

/**
 * All eight fields are final and set once in the private constructor, so a binding always refers
 * to the same view tree.
 */
public final class DialogSelfserviceSubmitcomplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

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

  @NonNull
  public final Button tryAgainButton;

  /**
   * Private and takes the seven child views in field order; bind is the only caller and has
   * already checked each one for null.
   */
  private DialogSelfserviceSubmitcomplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptButton, @NonNull AppCompatImageView imageView, @NonNull TextView info,
      @NonNull Button okButton, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TextView title, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.imageView = imageView;
    this.info = info;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.title = title;
    this.tryAgainButton = tryAgainButton;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfserviceSubmitcomplaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent gives the root fitting layout params without attaching it; addView
   * runs only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static DialogSelfserviceSubmitcomplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selfservice_submitcomplaint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfserviceSubmitcomplaintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // This and the button, image and progress ids come from dk.taltatix.beboerapp.akfbolig.R.
      // info and title come from androidx.media.R. The layout's views must match those exact
      // constants.
      id = dk.taltatix.beboerapp.akfbolig.R.id.acceptButton;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = dk.taltatix.beboerapp.akfbolig.R.id.imageView;
      // The found view is cast to AppCompatImageView on assignment, so a view of another type
      // under this id throws ClassCastException here.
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

      // tryAgainButton is checked last, so a missing try-again button is reported only after the
      // other six views have been found.
      id = dk.taltatix.beboerapp.akfbolig.R.id.tryAgainButton;
      Button tryAgainButton = rootView.findViewById(id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogSelfserviceSubmitcomplaintBinding((ConstraintLayout) rootView, acceptButton,
          imageView, info, okButton, progressBar, title, tryAgainButton);
    }
    // Example: with acceptButton found but no view under the imageView id, id holds that constant,
    // and the exception names it rather than any later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
