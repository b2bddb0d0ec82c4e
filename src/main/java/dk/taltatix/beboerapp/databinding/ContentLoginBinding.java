/*
 * Gives typed, final references to the views of the login layout R.layout.content_login. The
 * inflate methods build the view tree from that layout, may add it to a parent, and then hand the
 * root to bind. bind finds each view by id inside that root and only then calls the private
 * constructor, so a binding exists only when every view was found. If any view is missing, bind
 * throws a NullPointerException that names the missing id instead of returning a partly filled
 * binding. Nothing here changes after construction, so one binding can be kept for as long as its
 * view tree lives.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

/**
 * Login page
 */
@SuppressWarnings({"RedundantSuppression", "NullableProblems", "unused"})
public final class ContentLoginBinding implements ViewBinding {
  // Root of the bound view tree. It is returned as is by getRoot, and its declared type is why
  // bind casts the root it is given to ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The access code input field
   */
  @NonNull
  public final AppCompatEditText accessCode;

  @NonNull
  public final LinearLayout entriesContainer;

  /**
   * Error string
   */
  @NonNull
  public final TextView error;

  /**
   * Help button
   */
  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView icon;

  /**
   * Info button
   */
  @NonNull
  public final ImageButton infoButton;

  /**
   * Ordinary login
   */
  @NonNull
  public final Button loginButton;

  /**
   * NemID Login button
   */
  @NonNull
  public final Button nemidButton;

  @NonNull
  public final LinearLayout nemidLayout;

  /**
   * NemID test environment selector
   */
  @NonNull
  public final SwitchMaterial nemidTestEnv;

  @NonNull
  public final LinearLayout normalloginLayout;

  /**
   * The password input field
   */
  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final CheckBox rememberMe;

  /**
   * Toggle test environment
   */
  @NonNull
  public final SwitchMaterial testEnv;

  @NonNull
  public final TextView title;

  /**
   * Title container
   */
  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The username input field
   */
  @NonNull
  public final AppCompatEditText username;

  // Private, so the only way in is through bind, which calls this only after every lookup came
  // back non-null. That is what keeps the @NonNull promise on each public field.
  private ContentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText accessCode, @NonNull LinearLayout entriesContainer,
      @NonNull TextView error, @NonNull Button helpButton, @NonNull ImageView icon,
      @NonNull ImageButton infoButton, @NonNull Button loginButton, @NonNull Button nemidButton,
      @NonNull LinearLayout nemidLayout, @NonNull SwitchMaterial nemidTestEnv,
      @NonNull LinearLayout normalloginLayout, @NonNull AppCompatEditText password,
      @NonNull ContentLoadingProgressBar progress, @NonNull CheckBox rememberMe,
      @NonNull SwitchMaterial testEnv, @NonNull TextView title,
      @NonNull LinearLayout titleContainer, @NonNull AppCompatEditText username) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.entriesContainer = entriesContainer;
    this.error = error;
    this.helpButton = helpButton;
    this.icon = icon;
    this.infoButton = infoButton;
    this.loginButton = loginButton;
    this.nemidButton = nemidButton;
    this.nemidLayout = nemidLayout;
    this.nemidTestEnv = nemidTestEnv;
    this.normalloginLayout = normalloginLayout;
    this.password = password;
    this.progress = progress;
    this.rememberMe = rememberMe;
    this.testEnv = testEnv;
    this.title = title;
    this.titleContainer = titleContainer;
    this.username = username;
  }

  // Returns the exact view that was passed to bind, not a copy or a new lookup.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // Same as calling the three-argument form with no parent and attachToParent false, so the root
  // gets no layout params from a parent and is not added anywhere.
  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params that match
    // parent while leaving the actual adding to the explicit step below.
    View root = inflater.inflate(R.layout.content_login, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, or addView throws
    // a NullPointerException. The root is added before bind runs, so if bind then throws, root
    // stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // The rootView must be a ConstraintLayout that contains every required id. findViewById checks
  // rootView itself and then its descendants, so if an id appears twice the first match in tree
  // order is bound.
  @NonNull
  public static ContentLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.access_code;
      AppCompatEditText accessCode = rootView.findViewById(id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.entries_container;
      LinearLayout entriesContainer = rootView.findViewById(id);
      if (entriesContainer == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nemid_button;
      Button nemidButton = rootView.findViewById(id);
      if (nemidButton == null) {
        break missingId;
      }

      id = R.id.nemid_layout;
      LinearLayout nemidLayout = rootView.findViewById(id);
      if (nemidLayout == null) {
        break missingId;
      }

      id = R.id.nemid_test_env;
      SwitchMaterial nemidTestEnv = rootView.findViewById(id);
      if (nemidTestEnv == null) {
        break missingId;
      }

      id = R.id.normallogin_layout;
      LinearLayout normalloginLayout = rootView.findViewById(id);
      if (normalloginLayout == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // This id is the framework's android.R.id.progress, not an app id, so the layout must tag
      // that view with the platform's progress id for the lookup to find it.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remember_me;
      CheckBox rememberMe = rootView.findViewById(id);
      if (rememberMe == null) {
        break missingId;
      }

      id = R.id.test_env;
      SwitchMaterial testEnv = rootView.findViewById(id);
      if (testEnv == null) {
        break missingId;
      }

      // The id for title is taken from androidx.media.R rather than the app's own R class, and the
      // layout's title view must carry that same id value.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatEditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // This line is reached only when every lookup above found a view. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, even though all the children
      // were found.
      return new ContentLoginBinding((ConstraintLayout) rootView, accessCode, entriesContainer,
          error, helpButton, icon, infoButton, loginButton, nemidButton, nemidLayout, nemidTestEnv,
          normalloginLayout, password, progress, rememberMe, testEnv, title, titleContainer,
          username);
    }
    // The value of id is still the one that failed. For example, if only the password view is
    // missing, the message ends in a name of the form "package:id/password". An id that has no
    // resource name makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
