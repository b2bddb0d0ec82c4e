/*
 * Binds the fragment_termination_information layout: a ScrollView root holding lease and
 * information text, a progress bar and two parallel groups of tenant views. Each group has a
 * container, description, name, fields panel and three AppCompatEditText inputs for email, mobile
 * and telephone. The first group adds address and postcity texts, the second a divider View. bind
 * looks up all twenty-three children by id in a fixed order and throws on the first missing one;
 * only then does it cast the root and construct the instance. The inflate overloads just inflate
 * the layout and defer to bind.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_termination_information layout file.
 */
public final class FragmentTerminationInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is final and set once, so the binding always points at the root it was
   * built from.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cdltString;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout leaseNumberContainer;

  @NonNull
  public final LinearLayout leaseToTerminate;

  @NonNull
  public final TextView oneOrTwoTenants;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Description;

  @NonNull
  public final AppCompatEditText tenant1Email;

  @NonNull
  public final LinearLayout tenant1Fields;

  @NonNull
  public final AppCompatEditText tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  @NonNull
  public final AppCompatEditText tenant1Telephone;

  @NonNull
  public final LinearLayout tenant2Container;

  @NonNull
  public final TextView tenant2Description;

  /**
   * Declared as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final AppCompatEditText tenant2Email;

  @NonNull
  public final LinearLayout tenant2Fields;

  @NonNull
  public final AppCompatEditText tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final AppCompatEditText tenant2Telephone;

  /**
   * Takes the root plus all twenty-three children in the same order as the lookups in bind. Many
   * parameters share the TextView, LinearLayout or AppCompatEditText type, so a swapped argument
   * would still compile and silently bind the wrong view.
   */
  private FragmentTerminationInformationBinding(@NonNull ScrollView rootView,
      @NonNull TextView cdltString, @NonNull TextView information,
      @NonNull LinearLayout leaseNumberContainer, @NonNull LinearLayout leaseToTerminate,
      @NonNull TextView oneOrTwoTenants, @NonNull ProgressBar progressBar,
      @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container,
      @NonNull TextView tenant1Description, @NonNull AppCompatEditText tenant1Email,
      @NonNull LinearLayout tenant1Fields, @NonNull AppCompatEditText tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull AppCompatEditText tenant1Telephone, @NonNull LinearLayout tenant2Container,
      @NonNull TextView tenant2Description, @NonNull View tenant2Divider,
      @NonNull AppCompatEditText tenant2Email, @NonNull LinearLayout tenant2Fields,
      @NonNull AppCompatEditText tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull AppCompatEditText tenant2Telephone) {
    this.rootView = rootView;
    this.cdltString = cdltString;
    this.information = information;
    this.leaseNumberContainer = leaseNumberContainer;
    this.leaseToTerminate = leaseToTerminate;
    this.oneOrTwoTenants = oneOrTwoTenants;
    this.progressBar = progressBar;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Description = tenant1Description;
    this.tenant1Email = tenant1Email;
    this.tenant1Fields = tenant1Fields;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant1Telephone = tenant1Telephone;
    this.tenant2Container = tenant2Container;
    this.tenant2Description = tenant2Description;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Fields = tenant2Fields;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Telephone = tenant2Telephone;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params come only from the layout itself, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, and the addView below
    // then attaches it. This way the returned binding always wraps the layout's own root rather
    // than the parent, which the ScrollView cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_termination_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationInformationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the error pinpoints which lookup
    // failed. For example, a layout lacking tenant2_divider fails after the seventeen views before
    // it were found, and the message names tenant2_divider.
    missingId: {
      id = R.id.cdlt_string;
      TextView cdltString = rootView.findViewById(id);
      if (cdltString == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.lease_number_container;
      LinearLayout leaseNumberContainer = rootView.findViewById(id);
      if (leaseNumberContainer == null) {
        break missingId;
      }

      id = R.id.lease_to_terminate;
      LinearLayout leaseToTerminate = rootView.findViewById(id);
      if (leaseToTerminate == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of their id names. findViewById searches the whole
      // subtree, so the order only decides which missing id is reported when several are absent.
      id = R.id.one_or_two_tenants;
      TextView oneOrTwoTenants = rootView.findViewById(id);
      if (oneOrTwoTenants == null) {
        break missingId;
      }

      // This id comes from the dk.taltatix.beboerapp.akfbolig R class rather than the module's
      // own R. Only a view with that numeric id matches.
      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tenant1_address;
      TextView tenant1Address = rootView.findViewById(id);
      if (tenant1Address == null) {
        break missingId;
      }

      id = R.id.tenant1_container;
      LinearLayout tenant1Container = rootView.findViewById(id);
      if (tenant1Container == null) {
        break missingId;
      }

      id = R.id.tenant1_description;
      TextView tenant1Description = rootView.findViewById(id);
      if (tenant1Description == null) {
        break missingId;
      }

      // These three tenant1 inputs, and the matching tenant2 ones, are assigned to
      // AppCompatEditText locals. A view with the id but of another type throws ClassCastException
      // here instead of breaking to the missing-view path.
      id = R.id.tenant1_email;
      AppCompatEditText tenant1Email = rootView.findViewById(id);
      if (tenant1Email == null) {
        break missingId;
      }

      id = R.id.tenant1_fields;
      LinearLayout tenant1Fields = rootView.findViewById(id);
      if (tenant1Fields == null) {
        break missingId;
      }

      id = R.id.tenant1_mobile;
      AppCompatEditText tenant1Mobile = rootView.findViewById(id);
      if (tenant1Mobile == null) {
        break missingId;
      }

      id = R.id.tenant1_name;
      TextView tenant1Name = rootView.findViewById(id);
      if (tenant1Name == null) {
        break missingId;
      }

      id = R.id.tenant1_postcity;
      TextView tenant1Postcity = rootView.findViewById(id);
      if (tenant1Postcity == null) {
        break missingId;
      }

      id = R.id.tenant1_telephone;
      AppCompatEditText tenant1Telephone = rootView.findViewById(id);
      if (tenant1Telephone == null) {
        break missingId;
      }

      id = R.id.tenant2_container;
      LinearLayout tenant2Container = rootView.findViewById(id);
      if (tenant2Container == null) {
        break missingId;
      }

      id = R.id.tenant2_description;
      TextView tenant2Description = rootView.findViewById(id);
      if (tenant2Description == null) {
        break missingId;
      }

      id = R.id.tenant2_divider;
      // Because the local is typed View, any widget carrying this id is accepted without a cast
      // failure; only its absence breaks out.
      View tenant2Divider = rootView.findViewById(id);
      if (tenant2Divider == null) {
        break missingId;
      }

      id = R.id.tenant2_email;
      AppCompatEditText tenant2Email = rootView.findViewById(id);
      if (tenant2Email == null) {
        break missingId;
      }

      id = R.id.tenant2_fields;
      LinearLayout tenant2Fields = rootView.findViewById(id);
      if (tenant2Fields == null) {
        break missingId;
      }

      id = R.id.tenant2_mobile;
      AppCompatEditText tenant2Mobile = rootView.findViewById(id);
      if (tenant2Mobile == null) {
        break missingId;
      }

      id = R.id.tenant2_name;
      TextView tenant2Name = rootView.findViewById(id);
      if (tenant2Name == null) {
        break missingId;
      }

      id = R.id.tenant2_telephone;
      AppCompatEditText tenant2Telephone = rootView.findViewById(id);
      if (tenant2Telephone == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A non-ScrollView root with all children
      // present throws ClassCastException here instead of the missing-view exception.
      return new FragmentTerminationInformationBinding((ScrollView) rootView, cdltString,
          information, leaseNumberContainer, leaseToTerminate, oneOrTwoTenants, progressBar,
          tenant1Address, tenant1Container, tenant1Description, tenant1Email, tenant1Fields,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant1Telephone, tenant2Container,
          tenant2Description, tenant2Divider, tenant2Email, tenant2Fields, tenant2Mobile,
          tenant2Name, tenant2Telephone);
    }
    // Builds the message from the id's resource name, so the exception text identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
