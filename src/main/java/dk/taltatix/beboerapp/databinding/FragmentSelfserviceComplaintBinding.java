/*
 * Binds the complaint form layout, whose ConstraintLayout root holds a nested ScrollView, address,
 * culprit, incident and witness inputs with TextView title labels, a witness Switch, an
 * attachments RecyclerView, an error label, a progress bar and a submit button. Both inflate
 * methods funnel into bind, which resolves every view by id in a fixed order and hands them to the
 * private constructor. The first lookup that finds nothing stops binding and raises an exception
 * naming that id, so callers get either a complete set of non-null view references or none.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Fields are final and set once, so an instance reflects exactly the tree passed to bind and
 * cannot be pointed at new views later.
 */
public final class FragmentSelfserviceComplaintBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout to match the cast in bind; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressTitle;

  /**
   * Typed as RecyclerView, so the layout view with this id must be one; this class only holds the
   * reference and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView attachments;

  @NonNull
  public final EditText city;

  @NonNull
  public final TextView cityTitle;

  /**
   * A ScrollView found inside the root, not the root itself; bind looks it up by id like any other
   * child.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final EditText culpritAddress;

  @NonNull
  public final TextView culpritAddressTitle;

  @NonNull
  public final EditText culpritCity;

  @NonNull
  public final TextView culpritCityTitle;

  @NonNull
  public final EditText culpritName;

  @NonNull
  public final TextView culpritNameTitle;

  @NonNull
  public final EditText culpritPostalCode;

  @NonNull
  public final TextView culpritPostalCodeTitle;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView error;

  /**
   * Uses the framework Switch from android.widget, so the view under has_witnesses must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch hasWitnesses;

  @NonNull
  public final EditText incidentDescription;

  @NonNull
  public final TextView incidentDescriptionTitle;

  @NonNull
  public final EditText incidentLocation;

  @NonNull
  public final TextView incidentLocationTitle;

  @NonNull
  public final EditText incidentRelatedCaseNumber;

  @NonNull
  public final TextView incidentRelatedCaseNumberTitle;

  @NonNull
  public final EditText incidentTimestamp;

  @NonNull
  public final TextView incidentTimestampTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final EditText postalCode;

  @NonNull
  public final TextView postalCodeTitle;

  @NonNull
  public final ProgressBar progress;

  /**
   * Button is itself a TextView subclass, but a plain TextView under submit_button would not pass
   * the cast to Button in bind.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText witnessDescription;

  @NonNull
  public final TextView witnessDescriptionTitle;

  /**
   * A LinearLayout under witness_fields; nothing in this class links its visibility to
   * hasWitnesses.
   */
  @NonNull
  public final LinearLayout witnessFields;

  /**
   * Private; only bind calls it, after every argument has been checked against null, so the
   * constructor stores them without checks.
   */
  private FragmentSelfserviceComplaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText address, @NonNull TextView addressTitle, @NonNull RecyclerView attachments,
      @NonNull EditText city, @NonNull TextView cityTitle, @NonNull ScrollView content,
      @NonNull EditText culpritAddress, @NonNull TextView culpritAddressTitle,
      @NonNull EditText culpritCity, @NonNull TextView culpritCityTitle,
      @NonNull EditText culpritName, @NonNull TextView culpritNameTitle,
      @NonNull EditText culpritPostalCode, @NonNull TextView culpritPostalCodeTitle,
      @NonNull EditText email, @NonNull TextView emailTitle, @NonNull TextView error,
      @NonNull Switch hasWitnesses, @NonNull EditText incidentDescription,
      @NonNull TextView incidentDescriptionTitle, @NonNull EditText incidentLocation,
      @NonNull TextView incidentLocationTitle, @NonNull EditText incidentRelatedCaseNumber,
      @NonNull TextView incidentRelatedCaseNumberTitle, @NonNull EditText incidentTimestamp,
      @NonNull TextView incidentTimestampTitle, @NonNull EditText name, @NonNull TextView nameTitle,
      @NonNull EditText phone, @NonNull TextView phoneTitle, @NonNull EditText postalCode,
      @NonNull TextView postalCodeTitle, @NonNull ProgressBar progress,
      @NonNull Button submitButton, @NonNull EditText witnessDescription,
      @NonNull TextView witnessDescriptionTitle, @NonNull LinearLayout witnessFields) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.attachments = attachments;
    this.city = city;
    this.cityTitle = cityTitle;
    this.content = content;
    this.culpritAddress = culpritAddress;
    this.culpritAddressTitle = culpritAddressTitle;
    this.culpritCity = culpritCity;
    this.culpritCityTitle = culpritCityTitle;
    this.culpritName = culpritName;
    this.culpritNameTitle = culpritNameTitle;
    this.culpritPostalCode = culpritPostalCode;
    this.culpritPostalCodeTitle = culpritPostalCodeTitle;
    this.email = email;
    this.emailTitle = emailTitle;
    this.error = error;
    this.hasWitnesses = hasWitnesses;
    this.incidentDescription = incidentDescription;
    this.incidentDescriptionTitle = incidentDescriptionTitle;
    this.incidentLocation = incidentLocation;
    this.incidentLocationTitle = incidentLocationTitle;
    this.incidentRelatedCaseNumber = incidentRelatedCaseNumber;
    this.incidentRelatedCaseNumberTitle = incidentRelatedCaseNumberTitle;
    this.incidentTimestamp = incidentTimestamp;
    this.incidentTimestampTitle = incidentTimestampTitle;
    this.name = name;
    this.nameTitle = nameTitle;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.postalCode = postalCode;
    this.postalCodeTitle = postalCodeTitle;
    this.progress = progress;
    this.submitButton = submitButton;
    this.witnessDescription = witnessDescription;
    this.witnessDescriptionTitle = witnessDescriptionTitle;
    this.witnessFields = witnessFields;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always returns the ConstraintLayout bind was given, not the nested content ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root; a non-null
    // parent is used only to build layout params for it.
    View root = inflater.inflate(R.layout.fragment_selfservice_complaint, parent, false);
    if (attachToParent) {
      // Attaching is a separate step; with attachToParent true and parent null this dereference
      // throws NullPointerException, so that combination must not be passed.
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent whenever attachToParent was
    // true.
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout: children are searched from it, and it is
   * cast to ConstraintLayout once all 37 children are found.
   */
  @NonNull
  public static FragmentSelfserviceComplaintBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Setting id right before each lookup keeps it equal to the view being sought, which the code
    // after the block relies on; lookups follow field names alphabetically, so that order decides
    // which missing view is reported first.
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.attachments;
      // The result is cast to RecyclerView on assignment, so a different widget under attachments
      // throws ClassCastException rather than taking the break.
      RecyclerView attachments = rootView.findViewById(id);
      if (attachments == null) {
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

      id = R.id.content;
      ScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.culprit_address;
      EditText culpritAddress = rootView.findViewById(id);
      if (culpritAddress == null) {
        break missingId;
      }

      id = R.id.culprit_address_title;
      TextView culpritAddressTitle = rootView.findViewById(id);
      if (culpritAddressTitle == null) {
        break missingId;
      }

      id = R.id.culprit_city;
      EditText culpritCity = rootView.findViewById(id);
      if (culpritCity == null) {
        break missingId;
      }

      id = R.id.culprit_city_title;
      TextView culpritCityTitle = rootView.findViewById(id);
      if (culpritCityTitle == null) {
        break missingId;
      }

      id = R.id.culprit_name;
      EditText culpritName = rootView.findViewById(id);
      if (culpritName == null) {
        break missingId;
      }

      id = R.id.culprit_name_title;
      TextView culpritNameTitle = rootView.findViewById(id);
      if (culpritNameTitle == null) {
        break missingId;
      }

      id = R.id.culprit_postal_code;
      EditText culpritPostalCode = rootView.findViewById(id);
      if (culpritPostalCode == null) {
        break missingId;
      }

      id = R.id.culprit_postal_code_title;
      TextView culpritPostalCodeTitle = rootView.findViewById(id);
      if (culpritPostalCodeTitle == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from dk.taltatix.beboerapp.akfbolig.R rather than
      // the imported R. The lookup succeeds only if the email field in the layout has that int
      // value.
      id = dk.taltatix.beboerapp.akfbolig.R.id.email;
      EditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.has_witnesses;
      // Matched by id alone; its checked state is not read during binding.
      Switch hasWitnesses = rootView.findViewById(id);
      if (hasWitnesses == null) {
        break missingId;
      }

      id = R.id.incident_description;
      EditText incidentDescription = rootView.findViewById(id);
      if (incidentDescription == null) {
        break missingId;
      }

      id = R.id.incident_description_title;
      TextView incidentDescriptionTitle = rootView.findViewById(id);
      if (incidentDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.incident_location;
      EditText incidentLocation = rootView.findViewById(id);
      if (incidentLocation == null) {
        break missingId;
      }

      id = R.id.incident_location_title;
      TextView incidentLocationTitle = rootView.findViewById(id);
      if (incidentLocationTitle == null) {
        break missingId;
      }

      id = R.id.incident_related_case_number;
      EditText incidentRelatedCaseNumber = rootView.findViewById(id);
      if (incidentRelatedCaseNumber == null) {
        break missingId;
      }

      id = R.id.incident_related_case_number_title;
      TextView incidentRelatedCaseNumberTitle = rootView.findViewById(id);
      if (incidentRelatedCaseNumberTitle == null) {
        break missingId;
      }

      id = R.id.incident_timestamp;
      EditText incidentTimestamp = rootView.findViewById(id);
      if (incidentTimestamp == null) {
        break missingId;
      }

      id = R.id.incident_timestamp_title;
      TextView incidentTimestampTitle = rootView.findViewById(id);
      if (incidentTimestampTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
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

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.witness_description;
      EditText witnessDescription = rootView.findViewById(id);
      if (witnessDescription == null) {
        break missingId;
      }

      id = R.id.witness_description_title;
      TextView witnessDescriptionTitle = rootView.findViewById(id);
      if (witnessDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.witness_fields;
      LinearLayout witnessFields = rootView.findViewById(id);
      if (witnessFields == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeeded; the cast of rootView comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException even though every child was
      // found.
      return new FragmentSelfserviceComplaintBinding((ConstraintLayout) rootView, address,
          addressTitle, attachments, city, cityTitle, content, culpritAddress, culpritAddressTitle,
          culpritCity, culpritCityTitle, culpritName, culpritNameTitle, culpritPostalCode,
          culpritPostalCodeTitle, email, emailTitle, error, hasWitnesses, incidentDescription,
          incidentDescriptionTitle, incidentLocation, incidentLocationTitle,
          incidentRelatedCaseNumber, incidentRelatedCaseNumberTitle, incidentTimestamp,
          incidentTimestampTitle, name, nameTitle, phone, phoneTitle, postalCode,
          postalCodeTitle, progress, submitButton, witnessDescription, witnessDescriptionTitle,
          witnessFields);
    }
    // Example: with every view present except culprit_city, lookups stop at the ninth step, id
    // holds R.id.culprit_city, and getResourceName gives a name of the form
    // package:id/culprit_city for the message. An id these resources do not know makes
    // getResourceName throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named and no partial binding is returned, so a layout lacking
    // several ids reports them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
