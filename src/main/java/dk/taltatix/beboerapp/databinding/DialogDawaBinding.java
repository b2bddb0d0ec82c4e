/*
 * Holds direct, typed references to the views of the dialog_dawa layout: a toolbar, a search
 * field, a result list, an empty-state text and icon, a loading indicator, and a scrolling
 * container of text inputs with matching title labels, a country Spinner and a button. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass an already inflated view straight to bind. bind looks up each view by id in a fixed order.
 * It either returns an instance with all twenty view fields set or throws on the first view it
 * cannot find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Every field is final and set once by the private constructor, so an instance never changes which
 * views it points to; only the views themselves can change.
 */
public final class DialogDawaBinding implements ViewBinding {
  /**
   * Private root of the layout, reached through getRoot; it must be a ConstraintLayout because
   * bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressOne;

  @NonNull
  public final TextView addressOneTitle;

  @NonNull
  public final EditText addressTwo;

  @NonNull
  public final TextView addressTwoTitle;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityTitle;

  /**
   * The Spinner widget is this field; the field named spinner below is a progress bar, not a
   * Spinner.
   */
  @NonNull
  public final Spinner country;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * Found under the framework constant android.R.id.list rather than an app-level id, so the
   * layout must give the RecyclerView that exact id.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final TextView postalCodeTitle;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button specifyAddressButton;

  @NonNull
  public final ScrollView specifyAddressContainer;

  /**
   * A ContentLoadingProgressBar despite its name; the dropdown of choices is country.
   */
  @NonNull
  public final ContentLoadingProgressBar spinner;

  @NonNull
  public final EditText state;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private DialogDawaBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressOne,
      @NonNull TextView addressOneTitle, @NonNull EditText addressTwo,
      @NonNull TextView addressTwoTitle, @NonNull EditText city, @NonNull TextView cityTitle,
      @NonNull Spinner country, @NonNull TextView countryTitle, @NonNull TextView empty,
      @NonNull ImageView emptyIcon, @NonNull RecyclerView list, @NonNull EditText postalCode,
      @NonNull TextView postalCodeTitle, @NonNull SearchView searchView,
      @NonNull Button specifyAddressButton, @NonNull ScrollView specifyAddressContainer,
      @NonNull ContentLoadingProgressBar spinner, @NonNull EditText state,
      @NonNull TextView stateTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressOne = addressOne;
    this.addressOneTitle = addressOneTitle;
    this.addressTwo = addressTwo;
    this.addressTwoTitle = addressTwoTitle;
    this.city = city;
    this.cityTitle = cityTitle;
    this.country = country;
    this.countryTitle = countryTitle;
    this.empty = empty;
    this.emptyIcon = emptyIcon;
    this.list = list;
    this.postalCode = postalCode;
    this.postalCodeTitle = postalCodeTitle;
    this.searchView = searchView;
    this.specifyAddressButton = specifyAddressButton;
    this.specifyAddressContainer = specifyAddressContainer;
    this.spinner = spinner;
    this.state = state;
    this.stateTitle = stateTitle;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view that was passed to bind; this is the view to hand to a dialog or add to
   * a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the layout are not resolved against
   * any container, and nothing is attached.
   */
  @NonNull
  public static DialogDawaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attachToRoot false, so the root gets layout params suited
   * to parent without being added; it is added by addView only when attachToParent is true, and
   * then parent must not be null.
   */
  @NonNull
  public static DialogDawaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dawa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any expected view fails right after
    // inflation instead of later at first use.
    return bind(root);
  }

  @NonNull
  public static DialogDawaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this labeled block on the first null and skips the rest; since the
    // block ends in a return, leaving it early is the only way to reach the throw below.
    missingId: {
      id = R.id.addressOne;
      EditText addressOne = rootView.findViewById(id);
      if (addressOne == null) {
        break missingId;
      }

      id = R.id.addressOne_title;
      TextView addressOneTitle = rootView.findViewById(id);
      if (addressOneTitle == null) {
        break missingId;
      }

      id = R.id.addressTwo;
      EditText addressTwo = rootView.findViewById(id);
      if (addressTwo == null) {
        break missingId;
      }

      id = R.id.addressTwo_title;
      TextView addressTwoTitle = rootView.findViewById(id);
      if (addressTwoTitle == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_title;
      TextView cityTitle = rootView.findViewById(id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.country;
      Spinner country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = rootView.findViewById(id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.postal_code;
      EditText postalCode = rootView.findViewById(id);
      if (postalCode == null) {
        break missingId;
      }

      id = R.id.postal_code_title;
      TextView postalCodeTitle = rootView.findViewById(id);
      if (postalCodeTitle == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.specify_address_button;
      Button specifyAddressButton = rootView.findViewById(id);
      if (specifyAddressButton == null) {
        break missingId;
      }

      id = R.id.specify_address_container;
      ScrollView specifyAddressContainer = rootView.findViewById(id);
      if (specifyAddressContainer == null) {
        break missingId;
      }

      id = R.id.spinner;
      ContentLoadingProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.state;
      EditText state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = rootView.findViewById(id);
      if (stateTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogDawaBinding((ConstraintLayout) rootView, addressOne, addressOneTitle,
          addressTwo, addressTwoTitle, city, cityTitle, country, countryTitle, empty, emptyIcon,
          list, postalCode, postalCodeTitle, searchView, specifyAddressButton,
          specifyAddressContainer, spinner, state, stateTitle, toolbar);
    }
    // Example: if every view up to city_title is found but country is not, id still holds the
    // country constant, and the message ends with the resource name Resources reports for it, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
