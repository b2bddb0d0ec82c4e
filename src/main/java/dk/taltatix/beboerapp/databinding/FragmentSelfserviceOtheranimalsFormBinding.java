/*
 * Binds the other-animals form layout. It has four input fields for name, species, gender and
 * birthdate, each paired with a title text, plus a progress bar and two tenant blocks. Each tenant
 * block holds name, address, post/city, mobile and email texts in a container, and the second also
 * has a divider. Both inflate overloads feed the inflated root into bind, which resolves all
 * twenty-two children. Bind then either passes them to the private constructor or throws a
 * NullPointerException naming the first absent ID. Every public field is therefore non-null on a
 * returned binding, and the ScrollView root is exposed through getRoot.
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

public final class FragmentSelfserviceOtheranimalsFormBinding implements ViewBinding {
  /**
   * The root is not one of the looked-up children; it is the view passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each input EditText below has a matching TextView title field; they are separate lookups, so
   * one can be absent while its partner exists, and either case makes bind fail.
   */
  @NonNull
  public final EditText otheranimalsBirthdate;

  @NonNull
  public final TextView otheranimalsBirthdateTitle;

  @NonNull
  public final EditText otheranimalsGender;

  @NonNull
  public final TextView otheranimalsGenderTitle;

  @NonNull
  public final EditText otheranimalsName;

  @NonNull
  public final TextView otheranimalsNameTitle;

  @NonNull
  public final EditText otheranimalsSpecies;

  @NonNull
  public final TextView otheranimalsSpeciesTitle;

  /**
   * Unlike every other child here, this one is resolved through the R class of the akfbolig
   * package, not the app's own R.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The tenant1 fields form one block of five texts plus their container; the tenant2 block
   * repeats that shape and adds a divider.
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

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  /**
   * Declared as plain View, so any view type at the divider ID satisfies the lookup.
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
   * Takes the root and twenty-two children in field order; because many arguments share the
   * TextView or EditText type, a swapped pair at the call would still compile and bind the wrong
   * views.
   */
  private FragmentSelfserviceOtheranimalsFormBinding(@NonNull ScrollView rootView,
      @NonNull EditText otheranimalsBirthdate, @NonNull TextView otheranimalsBirthdateTitle,
      @NonNull EditText otheranimalsGender, @NonNull TextView otheranimalsGenderTitle,
      @NonNull EditText otheranimalsName, @NonNull TextView otheranimalsNameTitle,
      @NonNull EditText otheranimalsSpecies, @NonNull TextView otheranimalsSpeciesTitle,
      @NonNull ProgressBar progressBar, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile,
      @NonNull TextView tenant2Name, @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.otheranimalsBirthdate = otheranimalsBirthdate;
    this.otheranimalsBirthdateTitle = otheranimalsBirthdateTitle;
    this.otheranimalsGender = otheranimalsGender;
    this.otheranimalsGenderTitle = otheranimalsGenderTitle;
    this.otheranimalsName = otheranimalsName;
    this.otheranimalsNameTitle = otheranimalsNameTitle;
    this.otheranimalsSpecies = otheranimalsSpecies;
    this.otheranimalsSpeciesTitle = otheranimalsSpeciesTitle;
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
  public static FragmentSelfserviceOtheranimalsFormBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsFormBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, when requested, happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selfservice_otheranimals_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceOtheranimalsFormBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the rest of the block and the return, landing on the error path with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.otheranimals_birthdate;
      EditText otheranimalsBirthdate = rootView.findViewById(id);
      if (otheranimalsBirthdate == null) {
        break missingId;
      }

      id = R.id.otheranimals_birthdate_title;
      TextView otheranimalsBirthdateTitle = rootView.findViewById(id);
      if (otheranimalsBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_gender;
      EditText otheranimalsGender = rootView.findViewById(id);
      if (otheranimalsGender == null) {
        break missingId;
      }

      id = R.id.otheranimals_gender_title;
      TextView otheranimalsGenderTitle = rootView.findViewById(id);
      if (otheranimalsGenderTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_name;
      EditText otheranimalsName = rootView.findViewById(id);
      if (otheranimalsName == null) {
        break missingId;
      }

      id = R.id.otheranimals_name_title;
      TextView otheranimalsNameTitle = rootView.findViewById(id);
      if (otheranimalsNameTitle == null) {
        break missingId;
      }

      id = R.id.otheranimals_species;
      EditText otheranimalsSpecies = rootView.findViewById(id);
      if (otheranimalsSpecies == null) {
        break missingId;
      }

      id = R.id.otheranimals_species_title;
      TextView otheranimalsSpeciesTitle = rootView.findViewById(id);
      if (otheranimalsSpeciesTitle == null) {
        break missingId;
      }

      // Even though it comes from another R class, this ID goes through the same null check and
      // error path, so a miss is reported by name like the others.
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

      // The tenant2 views are required just like tenant1's, so bind fails if the layout leaves out
      // the second tenant block.
      id = R.id.tenant2_container;
      LinearLayout tenant2Container = rootView.findViewById(id);
      if (tenant2Container == null) {
        break missingId;
      }

      id = R.id.tenant2_divider;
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

      // Arguments follow the constructor's order, which matches the lookup order above; the cast
      // throws ClassCastException if the root is not a ScrollView.
      return new FragmentSelfserviceOtheranimalsFormBinding((ScrollView) rootView,
          otheranimalsBirthdate, otheranimalsBirthdateTitle, otheranimalsGender,
          otheranimalsGenderTitle, otheranimalsName, otheranimalsNameTitle, otheranimalsSpecies,
          otheranimalsSpeciesTitle, progressBar, tenant1Address, tenant1Container, tenant1Email,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant2Address, tenant2Container,
          tenant2Divider, tenant2Email, tenant2Mobile, tenant2Name, tenant2Postcity);
    }
    // For example, with all eight otheranimals views present but the progress bar absent, id is
    // the progressBar ID and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
