/*
 * Holds typed references to the views of the fragment_termination_newaddress layout: a ScrollView
 * root containing registration and account number inputs with their containers, two account status
 * labels, two tenant address rows with a spacer and divider, a switch and a description text.
 * Callers get an instance either from an inflate overload, which inflates the layout and passes
 * its root to bind, or by calling bind directly on an already inflated root. bind looks up all
 * fourteen views by id in a fixed order. It constructs the binding only when every lookup
 * succeeds; otherwise it throws and names the first id it could not find. All fields are final and
 * set once in the private constructor, so the references never change after binding.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationNewaddressBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText accountNumber;

  @NonNull
  public final TextInputLayout accountNumberContainer;

  @NonNull
  public final AppCompatTextView existingAccount;

  @NonNull
  public final AppCompatTextView noAccountFound;

  @NonNull
  public final AppCompatEditText registrationNumber;

  @NonNull
  public final TextInputLayout registrationNumberContainer;

  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1AddressContainer;

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2AddressContainer;

  @NonNull
  public final View tenant2AddressContainerSpacer;

  @NonNull
  public final View tenant2Devider;

  @NonNull
  public final SwitchCompat tenant2NewaddressCheck;

  @NonNull
  public final TextView terminationNewAddressDescription;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before this runs.
   */
  private FragmentTerminationNewaddressBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText accountNumber, @NonNull TextInputLayout accountNumberContainer,
      @NonNull AppCompatTextView existingAccount, @NonNull AppCompatTextView noAccountFound,
      @NonNull AppCompatEditText registrationNumber,
      @NonNull TextInputLayout registrationNumberContainer, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1AddressContainer, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2AddressContainer, @NonNull View tenant2AddressContainerSpacer,
      @NonNull View tenant2Devider, @NonNull SwitchCompat tenant2NewaddressCheck,
      @NonNull TextView terminationNewAddressDescription) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountNumberContainer = accountNumberContainer;
    this.existingAccount = existingAccount;
    this.noAccountFound = noAccountFound;
    this.registrationNumber = registrationNumber;
    this.registrationNumberContainer = registrationNumberContainer;
    this.tenant1Address = tenant1Address;
    this.tenant1AddressContainer = tenant1AddressContainer;
    this.tenant2Address = tenant2Address;
    this.tenant2AddressContainer = tenant2AddressContainer;
    this.tenant2AddressContainerSpacer = tenant2AddressContainerSpacer;
    this.tenant2Devider = tenant2Devider;
    this.tenant2NewaddressCheck = tenant2NewaddressCheck;
    this.terminationNewAddressDescription = terminationNewAddressDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout params declared on the XML root are dropped, and the caller
   * must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentTerminationNewaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationNewaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the call returns the layout root rather
    // than the parent; any attaching is done by hand on the next lines, and bind still receives
    // the layout root. Passing parent here still lets the root's layout params be created for that
    // parent.
    View root = inflater.inflate(R.layout.fragment_termination_newaddress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationNewaddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves this labeled block with id still holding the id of the lookup that just
    // failed, and the code after the block turns that id into a name. For example, if
    // tenant2_devider is absent, the eleven earlier lookups succeed, id stays
    // R.id.tenant2_devider, and the message ends with that resource's name.
    missingId: {
      id = R.id.account_number;
      AppCompatEditText accountNumber = rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_container;
      TextInputLayout accountNumberContainer = rootView.findViewById(id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.existing_account;
      AppCompatTextView existingAccount = rootView.findViewById(id);
      if (existingAccount == null) {
        break missingId;
      }

      id = R.id.no_account_found;
      AppCompatTextView noAccountFound = rootView.findViewById(id);
      if (noAccountFound == null) {
        break missingId;
      }

      id = R.id.registration_number;
      AppCompatEditText registrationNumber = rootView.findViewById(id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registration_number_container;
      TextInputLayout registrationNumberContainer = rootView.findViewById(id);
      if (registrationNumberContainer == null) {
        break missingId;
      }

      id = R.id.tenant1_address;
      TextView tenant1Address = rootView.findViewById(id);
      if (tenant1Address == null) {
        break missingId;
      }

      id = R.id.tenant1_address_container;
      LinearLayout tenant1AddressContainer = rootView.findViewById(id);
      if (tenant1AddressContainer == null) {
        break missingId;
      }

      id = R.id.tenant2_address;
      TextView tenant2Address = rootView.findViewById(id);
      if (tenant2Address == null) {
        break missingId;
      }

      id = R.id.tenant2_address_container;
      LinearLayout tenant2AddressContainer = rootView.findViewById(id);
      if (tenant2AddressContainer == null) {
        break missingId;
      }

      id = R.id.tenant2_address_container_spacer;
      View tenant2AddressContainerSpacer = rootView.findViewById(id);
      if (tenant2AddressContainerSpacer == null) {
        break missingId;
      }

      id = R.id.tenant2_devider;
      View tenant2Devider = rootView.findViewById(id);
      if (tenant2Devider == null) {
        break missingId;
      }

      id = R.id.tenant2_newaddress_check;
      SwitchCompat tenant2NewaddressCheck = rootView.findViewById(id);
      if (tenant2NewaddressCheck == null) {
        break missingId;
      }

      id = R.id.termination_new_address_description;
      TextView terminationNewAddressDescription = rootView.findViewById(id);
      if (terminationNewAddressDescription == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast throws
      // ClassCastException if the layout root is not a ScrollView.
      return new FragmentTerminationNewaddressBinding((ScrollView) rootView, accountNumber,
          accountNumberContainer, existingAccount, noAccountFound, registrationNumber,
          registrationNumberContainer, tenant1Address, tenant1AddressContainer, tenant2Address,
          tenant2AddressContainer, tenant2AddressContainerSpacer, tenant2Devider,
          tenant2NewaddressCheck, terminationNewAddressDescription);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // missing view by name instead of by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
