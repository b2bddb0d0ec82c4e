/*
 * Collects the 22 child views of an inflated fragment_selfservice_dog_form tree under a ScrollView
 * root. These are eight dog EditTexts, a ProgressBar, and two groups of tenant text and container
 * views, the second group with an extra divider. inflate builds the tree and bind resolves every
 * child by id in a fixed sequence. bind throws on the first one absent, so a binding exists only
 * when all 22 are present. The private constructor receives the views positionally and stores them
 * in final fields. The binding reads or writes no field values itself.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceDogFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The dog fields are EditTexts, so a layout must supply editable text views under every dog id.
   */
  @NonNull
  public final EditText dogBirthdate;

  @NonNull
  public final EditText dogBreed;

  @NonNull
  public final EditText dogChipnumber;

  @NonNull
  public final EditText dogColor;

  @NonNull
  public final EditText dogGender;

  @NonNull
  public final EditText dogInsurance;

  @NonNull
  public final EditText dogName;

  @NonNull
  public final EditText dogPolicenumber;

  /**
   * Its id is spelled progressBar, unlike the underscore ids here, and the layout must use that
   * exact name.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The tenant1 group holds five TextViews plus the LinearLayout tenant1Container, each looked up
   * independently from the root.
   */
  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Email;

  @NonNull
  public final TextView tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  /**
   * The tenant2 group mirrors tenant1 field for field, and adds the divider below.
   */
  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  /**
   * Declared as plain View, so any view class under tenant2_divider satisfies the lookup.
   */
  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final TextView tenant2Email;

  @NonNull
  public final TextView tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final TextView tenant2Postcity;

  /**
   * Parameters are positional, and fifteen of them share the TextView or EditText type; swapping
   * two of the same type still compiles but leaves two fields holding each other's views.
   */
  private FragmentSelfserviceDogFormBinding(@NonNull ScrollView rootView, @NonNull EditText dogBirthdate, @NonNull EditText dogBreed, @NonNull EditText dogChipnumber, @NonNull EditText dogColor, @NonNull EditText dogGender, @NonNull EditText dogInsurance, @NonNull EditText dogName, @NonNull EditText dogPolicenumber, @NonNull ProgressBar progressBar, @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email, @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address, @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider, @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name, @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.dogBirthdate = dogBirthdate;
    this.dogBreed = dogBreed;
    this.dogChipnumber = dogChipnumber;
    this.dogColor = dogColor;
    this.dogGender = dogGender;
    this.dogInsurance = dogInsurance;
    this.dogName = dogName;
    this.dogPolicenumber = dogPolicenumber;
    this.progressBar = progressBar;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Email = tenant1Email;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant2Address = tenant2Address;
    this.tenant2Container = tenant2Container;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Postcity = tenant2Postcity;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceDogFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceDogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params even though attachToRoot is false; attaching is
    // handled by the flag below.
    View root = inflater.inflate(R.layout.fragment_selfservice_dog_form, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceDogFormBinding bind(@NonNull View rootView) {
    int id;
    // The 22 lookups run from dog_birthdate down to tenant2_postcity; if dog_color and
    // tenant2_name are both absent, the break happens at dog_color and the message names it.
    missingId: {
      id = R.id.dog_birthdate;
      // Each assignment casts to the declared type, so a view of another class under an id throws
      // ClassCastException here instead of reaching the null check.
      EditText dogBirthdate = rootView.findViewById(id);
      if (dogBirthdate == null) {
        break missingId;
      }

      id = R.id.dog_breed;
      EditText dogBreed = rootView.findViewById(id);
      if (dogBreed == null) {
        break missingId;
      }

      id = R.id.dog_chipnumber;
      EditText dogChipnumber = rootView.findViewById(id);
      if (dogChipnumber == null) {
        break missingId;
      }

      id = R.id.dog_color;
      EditText dogColor = rootView.findViewById(id);
      if (dogColor == null) {
        break missingId;
      }

      id = R.id.dog_gender;
      EditText dogGender = rootView.findViewById(id);
      if (dogGender == null) {
        break missingId;
      }

      id = R.id.dog_insurance;
      EditText dogInsurance = rootView.findViewById(id);
      if (dogInsurance == null) {
        break missingId;
      }

      id = R.id.dog_name;
      EditText dogName = rootView.findViewById(id);
      if (dogName == null) {
        break missingId;
      }

      id = R.id.dog_policenumber;
      EditText dogPolicenumber = rootView.findViewById(id);
      if (dogPolicenumber == null) {
        break missingId;
      }

      // The camel-case id progressBar is matched exactly as written.
      id = R.id.progressBar;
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

      id = R.id.tenant1_email;
      TextView tenant1Email = rootView.findViewById(id);
      if (tenant1Email == null) {
        break missingId;
      }

      id = R.id.tenant1_mobile;
      TextView tenant1Mobile = rootView.findViewById(id);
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

      id = R.id.tenant2_address;
      TextView tenant2Address = rootView.findViewById(id);
      if (tenant2Address == null) {
        break missingId;
      }

      id = R.id.tenant2_container;
      LinearLayout tenant2Container = rootView.findViewById(id);
      if (tenant2Container == null) {
        break missingId;
      }

      id = R.id.tenant2_divider;
      // Any view under tenant2_divider passes, since only View is required.
      View tenant2Divider = rootView.findViewById(id);
      if (tenant2Divider == null) {
        break missingId;
      }

      id = R.id.tenant2_email;
      TextView tenant2Email = rootView.findViewById(id);
      if (tenant2Email == null) {
        break missingId;
      }

      id = R.id.tenant2_mobile;
      TextView tenant2Mobile = rootView.findViewById(id);
      if (tenant2Mobile == null) {
        break missingId;
      }

      id = R.id.tenant2_name;
      TextView tenant2Name = rootView.findViewById(id);
      if (tenant2Name == null) {
        break missingId;
      }

      id = R.id.tenant2_postcity;
      TextView tenant2Postcity = rootView.findViewById(id);
      if (tenant2Postcity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast throws
      // ClassCastException if the root is not a ScrollView.
      return new FragmentSelfserviceDogFormBinding((ScrollView) rootView, dogBirthdate, dogBreed, dogChipnumber, dogColor, dogGender, dogInsurance, dogName, dogPolicenumber, progressBar, tenant1Address, tenant1Container, tenant1Email, tenant1Mobile, tenant1Name, tenant1Postcity, tenant2Address, tenant2Container, tenant2Divider, tenant2Email, tenant2Mobile, tenant2Name, tenant2Postcity);
    }
    // For a layout lacking tenant1_email, the nine lookups before it succeed, id holds
    // tenant1_email at the break, and the message is "Missing required view with ID: " followed by
    // a name of the form package:id/tenant1_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
