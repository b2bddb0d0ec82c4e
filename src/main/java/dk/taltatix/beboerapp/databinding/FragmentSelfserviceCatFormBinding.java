/*
 * Wraps the inflated cat form layout, a ScrollView root holding EditText inputs with TextView
 * title labels, two groups of tenant TextViews and a progress bar, and exposes each of those views
 * as a final field. Both inflate methods end in bind, which looks every view up by id and builds
 * the instance through the private constructor. The first missing view aborts bind with an
 * exception naming its resource id, so no instance ever exists with an absent view.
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

/**
 * Every view reference is fixed at construction and there are no setters, so one instance mirrors
 * one inflated tree; inflating again gives a new instance.
 */
public final class FragmentSelfserviceCatFormBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView because bind casts the tree root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each cat EditText here has a TextView partner whose name adds Title; bind demands both, so
   * dropping a label from the layout breaks binding just as dropping its input does.
   */
  @NonNull
  public final EditText catBirthdate;

  @NonNull
  public final TextView catBirthdateTitle;

  @NonNull
  public final EditText catBreed;

  @NonNull
  public final TextView catBreedTitle;

  @NonNull
  public final EditText catChipnumber;

  @NonNull
  public final TextView catChipnumberTitle;

  @NonNull
  public final EditText catColor;

  @NonNull
  public final TextView catColorTitle;

  @NonNull
  public final EditText catEartag;

  @NonNull
  public final TextView catEartagTitle;

  @NonNull
  public final EditText catGender;

  @NonNull
  public final TextView catGenderTitle;

  @NonNull
  public final EditText catName;

  @NonNull
  public final TextView catNameTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tenant1Address;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass; any
   * other widget type fails with ClassCastException inside bind.
   */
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
   * Typed as plain View, so any widget carrying this id satisfies the lookup; it is the one tenant
   * field with no tenant1 counterpart.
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
   * Private, so within this class only bind creates instances; it stores each argument unchecked,
   * relying on bind having rejected nulls first.
   */
  private FragmentSelfserviceCatFormBinding(@NonNull ScrollView rootView, @NonNull EditText catBirthdate,
      @NonNull TextView catBirthdateTitle, @NonNull EditText catBreed, @NonNull TextView catBreedTitle,
      @NonNull EditText catChipnumber, @NonNull TextView catChipnumberTitle,
      @NonNull EditText catColor, @NonNull TextView catColorTitle, @NonNull EditText catEartag,
      @NonNull TextView catEartagTitle, @NonNull EditText catGender, @NonNull TextView catGenderTitle,
      @NonNull EditText catName, @NonNull TextView catNameTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tenant1Address, @NonNull LinearLayout tenant1Container,
      @NonNull TextView tenant1Email, @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.catBirthdate = catBirthdate;
    this.catBirthdateTitle = catBirthdateTitle;
    this.catBreed = catBreed;
    this.catBreedTitle = catBreedTitle;
    this.catChipnumber = catChipnumber;
    this.catChipnumberTitle = catChipnumberTitle;
    this.catColor = catColor;
    this.catColorTitle = catColorTitle;
    this.catEartag = catEartag;
    this.catEartagTitle = catEartagTitle;
    this.catGender = catGender;
    this.catGenderTitle = catGenderTitle;
    this.catName = catName;
    this.catNameTitle = catNameTitle;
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
  public static FragmentSelfserviceCatFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not the parent;
    // a given parent only supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat_form, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent may be true only with a non-null parent;
      // otherwise this line throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root itself, since children are searched from it and it is cast
   * to ScrollView.
   */
  @NonNull
  public static FragmentSelfserviceCatFormBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that on a break it still holds the id that failed; lookups
    // follow field names alphabetically, which decides the missing view reported first.
    missingId: {
      id = R.id.cat_birthdate;
      // findViewById checks rootView and then its descendants; its generic result is cast to
      // EditText at this assignment, so a view of another type under this id throws
      // ClassCastException instead of reaching the break.
      EditText catBirthdate = rootView.findViewById(id);
      if (catBirthdate == null) {
        break missingId;
      }

      id = R.id.cat_birthdate_title;
      TextView catBirthdateTitle = rootView.findViewById(id);
      if (catBirthdateTitle == null) {
        break missingId;
      }

      id = R.id.cat_breed;
      EditText catBreed = rootView.findViewById(id);
      if (catBreed == null) {
        break missingId;
      }

      id = R.id.cat_breed_title;
      TextView catBreedTitle = rootView.findViewById(id);
      if (catBreedTitle == null) {
        break missingId;
      }

      id = R.id.cat_chipnumber;
      EditText catChipnumber = rootView.findViewById(id);
      if (catChipnumber == null) {
        break missingId;
      }

      id = R.id.cat_chipnumber_title;
      TextView catChipnumberTitle = rootView.findViewById(id);
      if (catChipnumberTitle == null) {
        break missingId;
      }

      id = R.id.cat_color;
      EditText catColor = rootView.findViewById(id);
      if (catColor == null) {
        break missingId;
      }

      id = R.id.cat_color_title;
      TextView catColorTitle = rootView.findViewById(id);
      if (catColorTitle == null) {
        break missingId;
      }

      id = R.id.cat_eartag;
      EditText catEartag = rootView.findViewById(id);
      if (catEartag == null) {
        break missingId;
      }

      id = R.id.cat_eartag_title;
      TextView catEartagTitle = rootView.findViewById(id);
      if (catEartagTitle == null) {
        break missingId;
      }

      id = R.id.cat_gender;
      EditText catGender = rootView.findViewById(id);
      if (catGender == null) {
        break missingId;
      }

      id = R.id.cat_gender_title;
      TextView catGenderTitle = rootView.findViewById(id);
      if (catGenderTitle == null) {
        break missingId;
      }

      id = R.id.cat_name;
      EditText catName = rootView.findViewById(id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.cat_name_title;
      TextView catNameTitle = rootView.findViewById(id);
      if (catNameTitle == null) {
        break missingId;
      }

      // This id is read from dk.taltatix.beboerapp.akfbolig.R, not the imported R. The lookup
      // succeeds only if the progress bar in the layout carries that int value.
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

      // Reached only when all 28 lookups returned non-null; the root cast comes last, so a root
      // that is not a ScrollView fails with ClassCastException even after every child was found.
      return new FragmentSelfserviceCatFormBinding((ScrollView) rootView, catBirthdate,
          catBirthdateTitle, catBreed, catBreedTitle, catChipnumber, catChipnumberTitle, catColor,
          catColorTitle, catEartag, catEartagTitle, catGender, catGenderTitle, catName,
          catNameTitle, progressBar, tenant1Address, tenant1Container, tenant1Email, tenant1Mobile,
          tenant1Name, tenant1Postcity, tenant2Address, tenant2Container, tenant2Divider,
          tenant2Email, tenant2Mobile, tenant2Name, tenant2Postcity);
    }
    // Example: if cat_breed is absent, the first two lookups pass, id is set to R.id.cat_breed,
    // findViewById returns null and the break lands here; getResourceName turns that int into a
    // name of the form package:id/cat_breed. An int unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned and only the first missing view is named, so a layout lacking
    // several ids reports them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
