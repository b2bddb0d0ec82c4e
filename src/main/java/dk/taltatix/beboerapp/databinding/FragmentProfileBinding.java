/*
 * Binds the views of the fragment_profile layout, which has a LinearLayout root, to typed final
 * fields so callers reach them without their own lookups. Both inflate overloads inflate the
 * layout, attach it to a parent only on request, and hand the root to bind. bind looks up each
 * view by id and either builds an instance or throws NullPointerException naming the first id it
 * could not find. The constructor is private, so every instance comes from bind and all eleven
 * view fields are non-null.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as LinearLayout so getRoot can return that type instead of
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final AppCompatEditText mobilephone;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView navigateToMylease;

  @NonNull
  public final LinearLayout profilefields;

  @NonNull
  public final ProgressBar profilespinner;

  @NonNull
  public final AppCompatEditText telephone;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final Switch useBiometricLoginSwitch;

  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView badge,
      @NonNull AppCompatEditText email, @NonNull Button logoutButton,
      @NonNull AppCompatEditText mobilephone, @NonNull TextView name,
      @NonNull TextView navigateToMylease, @NonNull LinearLayout profilefields,
      @NonNull ProgressBar profilespinner, @NonNull AppCompatEditText telephone,
      @NonNull Button updateButton, @NonNull Switch useBiometricLoginSwitch) {
    this.rootView = rootView;
    this.badge = badge;
    this.email = email;
    this.logoutButton = logoutButton;
    this.mobilephone = mobilephone;
    this.name = name;
    this.navigateToMylease = navigateToMylease;
    this.profilefields = profilefields;
    this.profilespinner = profilespinner;
    this.telephone = telephone;
    this.updateButton = updateButton;
    this.useBiometricLoginSwitch = useBiometricLoginSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a non-null parent still supplies layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids for badge, email and mobilephone come from the dk.taltatix.beboerapp.akfbolig.R
      // class and the others from the imported R; getResourceName in the error message resolves
      // whichever id was used.
      id = dk.taltatix.beboerapp.akfbolig.R.id.badge;
      TextView badge = rootView.findViewById(id);
      // Lookups run in a fixed order and stop at the first null. If email is absent, id is left
      // holding email's id and no later view is checked.
      if (badge == null) {
        break missingId;
      }

      id = dk.taltatix.beboerapp.akfbolig.R.id.email;
      AppCompatEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = dk.taltatix.beboerapp.akfbolig.R.id.mobilephone;
      AppCompatEditText mobilephone = rootView.findViewById(id);
      if (mobilephone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.navigate_to_mylease;
      TextView navigateToMylease = rootView.findViewById(id);
      if (navigateToMylease == null) {
        break missingId;
      }

      id = R.id.profilefields;
      LinearLayout profilefields = rootView.findViewById(id);
      if (profilefields == null) {
        break missingId;
      }

      id = R.id.profilespinner;
      ProgressBar profilespinner = rootView.findViewById(id);
      if (profilespinner == null) {
        break missingId;
      }

      id = R.id.telephone;
      AppCompatEditText telephone = rootView.findViewById(id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.use_biometric_login_switch;
      Switch useBiometricLoginSwitch = rootView.findViewById(id);
      if (useBiometricLoginSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new FragmentProfileBinding((LinearLayout) rootView, badge, email, logoutButton,
          mobilephone, name, navigateToMylease, profilefields, profilespinner, telephone,
          updateButton, useBiometricLoginSwitch);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
