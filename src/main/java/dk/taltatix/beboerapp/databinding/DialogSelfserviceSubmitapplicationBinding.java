/*
 * Holds an image, info and title texts, an ok Button and a ContentLoadingProgressBar from the
 * dialog_selfservice_submitapplication layout, whose root is a ConstraintLayout. The inflate
 * overloads create that tree and call bind. bind resolves the five views in a fixed order and
 * returns a binding only when all five are present; otherwise it throws with the name of the first
 * absent id.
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
 * Fields are final and assigned only in the private constructor, so which views a binding refers
 * to never changes after bind returns.
 */
public final class DialogSelfserviceSubmitapplicationBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller, and it passes the five child views in field order.
   */
  private DialogSelfserviceSubmitapplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView info, @NonNull Button okButton,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.info = info;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.title = title;
  }

  /**
   * Returns the root that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params for parent but is added only when attachToParent is true; that
   * case needs a non-null parent.
   */
  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selfservice_submitapplication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfserviceSubmitapplicationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Ids here come from three R classes: the app's, dk.taltatix.beboerapp.akfbolig.R and
      // androidx.media.R. Each view must carry exactly the constant used for it.
      id = dk.taltatix.beboerapp.akfbolig.R.id.imageView;
      // The assignment casts the found view to AppCompatImageView, so a view with this id of an
      // unrelated type fails here with ClassCastException.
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
      // As with imageView, the view under this id must be a ContentLoadingProgressBar or a
      // subclass for the assignment to succeed.
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast requires a ConstraintLayout
      // root.
      return new DialogSelfserviceSubmitapplicationBinding((ConstraintLayout) rootView, imageView,
          info, okButton, progressBar, title);
    }
    // Example: if imageView and info are found but no view has the ok_button id, id still holds
    // that constant, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
