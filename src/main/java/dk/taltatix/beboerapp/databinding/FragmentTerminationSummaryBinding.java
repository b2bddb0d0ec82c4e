/*
 * Wraps the inflated fragment_termination_summary layout in an object whose 54 public final fields
 * hold its views, each found once by id so callers can use them without repeated lookups. Either
 * inflate overload builds the view tree from the layout resource and can add it to a parent, then
 * hands the root to bind. bind looks up every id in a fixed order and calls the private
 * constructor only when all are found. If any lookup returns null, bind throws a
 * NullPointerException naming that id, so a partly filled binding is never returned. After
 * construction nothing changes: the fields keep pointing at the same views for the binding's life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

/**
 * Implements ViewBinding, whose getRoot contract is met by the rootView field. The constructor is
 * private, so the only way to get an instance is through bind, directly or through inflate, and
 * every instance has passed all of bind's null checks.
 */
public final class FragmentTerminationSummaryBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to ScrollView by the cast in bind; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountContainer;

  /**
   * Typed as plain View, so any view class under this id passes bind, and callers get only View
   * methods for it; the other View-typed fields work the same way.
   */
  @NonNull
  public final View accountDivider;

  @NonNull
  public final TextView accountHeader;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final LinearLayout accountNumberContainer;

  /**
   * Declared as SwitchMaterial, so the view under R.id.agreed_switch must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial agreedSwitch;

  @NonNull
  public final TextView contactPhoneNumber;

  @NonNull
  public final View dividerLineForMeetingTime;

  /**
   * Typed as AppCompatTextView rather than TextView like the other text fields, so the view
   * inflated under R.id.existing_account must be an AppCompatTextView for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView existingAccount;

  @NonNull
  public final View inspectionTimeSpacer;

  @NonNull
  public final LinearLayout meetingTimeContainer;

  @NonNull
  public final LinearLayout meetingTimeList;

  @NonNull
  public final LinearLayout moveOutByDate;

  @NonNull
  public final TextView moveOutByDateValue;

  @NonNull
  public final LinearLayout moveOutInspectionDate;

  @NonNull
  public final TextView moveOutInspectionDateValue;

  @NonNull
  public final LinearLayout moveOutInspectionTime;

  @NonNull
  public final TextView moveOutInspectionTimeValue;

  @NonNull
  public final TextView newaddress;

  @NonNull
  public final TextView newaddress2;

  @NonNull
  public final LinearLayout newaddress2Container;

  @NonNull
  public final LinearLayout newaddressContainer;

  @NonNull
  public final TextView newaddressTenant2different;

  @NonNull
  public final TextView otherTenantInformation;

  @NonNull
  public final LinearLayout otheraddress;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView registrationNumber;

  @NonNull
  public final LinearLayout registrationNumberContainer;

  /**
   * A LinearLayout rather than a Button; the matching progress bar and text are separate fields,
   * each found by its own id rather than reached through this container.
   */
  @NonNull
  public final LinearLayout sendTerminationButton;

  /**
   * A ContentLoadingProgressBar, so callers can use its show and hide methods, which delay showing
   * and keep it visible for a minimum time to avoid a brief flash.
   */
  @NonNull
  public final ContentLoadingProgressBar sendTerminationButtonProgressBar;

  @NonNull
  public final TextView sendTerminationButtonText;

  @NonNull
  public final LinearLayout subleaseContainer;

  @NonNull
  public final LinearLayout subleasesLayout;

  /**
   * tenant1 and tenant2 have parallel sets of fields: a container, a fields layout and six text
   * views (address, email, mobile, name, postcity, telephone). tenant2 alone also has a divider
   * view.
   */
  @NonNull
  public final TextView tenant1Address;

  @NonNull
  public final LinearLayout tenant1Container;

  @NonNull
  public final TextView tenant1Email;

  @NonNull
  public final LinearLayout tenant1Fields;

  @NonNull
  public final TextView tenant1Mobile;

  @NonNull
  public final TextView tenant1Name;

  @NonNull
  public final TextView tenant1Postcity;

  @NonNull
  public final TextView tenant1Telephone;

  @NonNull
  public final TextView tenant2Address;

  @NonNull
  public final LinearLayout tenant2Container;

  @NonNull
  public final View tenant2Divider;

  @NonNull
  public final TextView tenant2Email;

  @NonNull
  public final LinearLayout tenant2Fields;

  @NonNull
  public final TextView tenant2Mobile;

  @NonNull
  public final TextView tenant2Name;

  @NonNull
  public final TextView tenant2Postcity;

  @NonNull
  public final TextView tenant2Telephone;

  @NonNull
  public final TextView tenantInformation;

  @NonNull
  public final LinearLayout terminationDate;

  @NonNull
  public final TextView terminationDateValue;

  @NonNull
  public final TextView terminationSummaryApprovalDescription;

  /**
   * Stores the views in the order bind passes them. Many parameters share the type TextView, so
   * swapping two same-typed arguments still compiles but wires fields to the wrong views. The
   * argument list in bind must follow this parameter order exactly.
   */
  private FragmentTerminationSummaryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountContainer, @NonNull View accountDivider,
      @NonNull TextView accountHeader, @NonNull TextView accountNumber,
      @NonNull LinearLayout accountNumberContainer, @NonNull SwitchMaterial agreedSwitch,
      @NonNull TextView contactPhoneNumber, @NonNull View dividerLineForMeetingTime,
      @NonNull AppCompatTextView existingAccount, @NonNull View inspectionTimeSpacer,
      @NonNull LinearLayout meetingTimeContainer, @NonNull LinearLayout meetingTimeList,
      @NonNull LinearLayout moveOutByDate, @NonNull TextView moveOutByDateValue,
      @NonNull LinearLayout moveOutInspectionDate, @NonNull TextView moveOutInspectionDateValue,
      @NonNull LinearLayout moveOutInspectionTime, @NonNull TextView moveOutInspectionTimeValue,
      @NonNull TextView newaddress, @NonNull TextView newaddress2,
      @NonNull LinearLayout newaddress2Container, @NonNull LinearLayout newaddressContainer,
      @NonNull TextView newaddressTenant2different, @NonNull TextView otherTenantInformation,
      @NonNull LinearLayout otheraddress, @NonNull TextView reason,
      @NonNull TextView registrationNumber, @NonNull LinearLayout registrationNumberContainer,
      @NonNull LinearLayout sendTerminationButton,
      @NonNull ContentLoadingProgressBar sendTerminationButtonProgressBar,
      @NonNull TextView sendTerminationButtonText, @NonNull LinearLayout subleaseContainer,
      @NonNull LinearLayout subleasesLayout, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull LinearLayout tenant1Fields, @NonNull TextView tenant1Mobile,
      @NonNull TextView tenant1Name, @NonNull TextView tenant1Postcity,
      @NonNull TextView tenant1Telephone, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull LinearLayout tenant2Fields,
      @NonNull TextView tenant2Mobile, @NonNull TextView tenant2Name,
      @NonNull TextView tenant2Postcity, @NonNull TextView tenant2Telephone,
      @NonNull TextView tenantInformation, @NonNull LinearLayout terminationDate,
      @NonNull TextView terminationDateValue,
      @NonNull TextView terminationSummaryApprovalDescription) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // tested each view first.
    this.rootView = rootView;
    this.accountContainer = accountContainer;
    this.accountDivider = accountDivider;
    this.accountHeader = accountHeader;
    this.accountNumber = accountNumber;
    this.accountNumberContainer = accountNumberContainer;
    this.agreedSwitch = agreedSwitch;
    this.contactPhoneNumber = contactPhoneNumber;
    this.dividerLineForMeetingTime = dividerLineForMeetingTime;
    this.existingAccount = existingAccount;
    this.inspectionTimeSpacer = inspectionTimeSpacer;
    this.meetingTimeContainer = meetingTimeContainer;
    this.meetingTimeList = meetingTimeList;
    this.moveOutByDate = moveOutByDate;
    this.moveOutByDateValue = moveOutByDateValue;
    this.moveOutInspectionDate = moveOutInspectionDate;
    this.moveOutInspectionDateValue = moveOutInspectionDateValue;
    this.moveOutInspectionTime = moveOutInspectionTime;
    this.moveOutInspectionTimeValue = moveOutInspectionTimeValue;
    this.newaddress = newaddress;
    this.newaddress2 = newaddress2;
    this.newaddress2Container = newaddress2Container;
    this.newaddressContainer = newaddressContainer;
    this.newaddressTenant2different = newaddressTenant2different;
    this.otherTenantInformation = otherTenantInformation;
    this.otheraddress = otheraddress;
    this.reason = reason;
    this.registrationNumber = registrationNumber;
    this.registrationNumberContainer = registrationNumberContainer;
    this.sendTerminationButton = sendTerminationButton;
    this.sendTerminationButtonProgressBar = sendTerminationButtonProgressBar;
    this.sendTerminationButtonText = sendTerminationButtonText;
    this.subleaseContainer = subleaseContainer;
    this.subleasesLayout = subleasesLayout;
    this.tenant1Address = tenant1Address;
    this.tenant1Container = tenant1Container;
    this.tenant1Email = tenant1Email;
    this.tenant1Fields = tenant1Fields;
    this.tenant1Mobile = tenant1Mobile;
    this.tenant1Name = tenant1Name;
    this.tenant1Postcity = tenant1Postcity;
    this.tenant1Telephone = tenant1Telephone;
    this.tenant2Address = tenant2Address;
    this.tenant2Container = tenant2Container;
    this.tenant2Divider = tenant2Divider;
    this.tenant2Email = tenant2Email;
    this.tenant2Fields = tenant2Fields;
    this.tenant2Mobile = tenant2Mobile;
    this.tenant2Name = tenant2Name;
    this.tenant2Postcity = tenant2Postcity;
    this.tenant2Telephone = tenant2Telephone;
    this.tenantInformation = tenantInformation;
    this.terminationDate = terminationDate;
    this.terminationDateValue = terminationDateValue;
    this.terminationSummaryApprovalDescription = terminationSummaryApprovalDescription;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ScrollView, so callers get scroll
   * methods without a cast; it returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent to derive layout
    // params from and is left unattached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the inflater uses parent only to generate layout
    // params for the root. Attaching is done by hand below, which keeps the returned view the
    // inflated root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_termination_summary, parent, false);
    // When attachToParent is true, parent must be non-null: addView is called on it directly, and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root, so the lookups find the same views whether or not it
    // was attached.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, not a child of it or an unrelated tree. findViewById
   * searches only rootView and its descendants, and the final cast needs a ScrollView.
   */
  @NonNull
  public static FragmentTerminationSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error below.
    int id;
    // The block ends in a return, so the statements after it run only when a break left it early.
    missingId: {
      // id is reassigned before each lookup rather than using the constant inline, so on failure
      // it holds exactly the id that was not found.
      id = R.id.account_container;
      // findViewById is generic, so assigning its result to a LinearLayout casts it. A view of
      // another type under this id throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout accountContainer = rootView.findViewById(id);
      if (accountContainer == null) {
        break missingId;
      }

      id = R.id.account_divider;
      View accountDivider = rootView.findViewById(id);
      if (accountDivider == null) {
        break missingId;
      }

      id = R.id.account_header;
      TextView accountHeader = rootView.findViewById(id);
      if (accountHeader == null) {
        break missingId;
      }

      id = R.id.account_number;
      TextView accountNumber = rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.account_number_container;
      LinearLayout accountNumberContainer = rootView.findViewById(id);
      if (accountNumberContainer == null) {
        break missingId;
      }

      id = R.id.agreed_switch;
      SwitchMaterial agreedSwitch = rootView.findViewById(id);
      if (agreedSwitch == null) {
        break missingId;
      }

      id = R.id.contact_phone_number;
      TextView contactPhoneNumber = rootView.findViewById(id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.divider_line_for_meeting_time;
      View dividerLineForMeetingTime = rootView.findViewById(id);
      if (dividerLineForMeetingTime == null) {
        break missingId;
      }

      id = R.id.existing_account;
      AppCompatTextView existingAccount = rootView.findViewById(id);
      if (existingAccount == null) {
        break missingId;
      }

      id = R.id.inspection_time_spacer;
      View inspectionTimeSpacer = rootView.findViewById(id);
      if (inspectionTimeSpacer == null) {
        break missingId;
      }

      id = R.id.meeting_time_container;
      LinearLayout meetingTimeContainer = rootView.findViewById(id);
      if (meetingTimeContainer == null) {
        break missingId;
      }

      id = R.id.meeting_time_list;
      LinearLayout meetingTimeList = rootView.findViewById(id);
      if (meetingTimeList == null) {
        break missingId;
      }

      id = R.id.moveOutByDate;
      LinearLayout moveOutByDate = rootView.findViewById(id);
      if (moveOutByDate == null) {
        break missingId;
      }

      id = R.id.moveOutByDateValue;
      TextView moveOutByDateValue = rootView.findViewById(id);
      if (moveOutByDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDate;
      LinearLayout moveOutInspectionDate = rootView.findViewById(id);
      if (moveOutInspectionDate == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue;
      TextView moveOutInspectionDateValue = rootView.findViewById(id);
      if (moveOutInspectionDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTime;
      LinearLayout moveOutInspectionTime = rootView.findViewById(id);
      if (moveOutInspectionTime == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTimeValue;
      TextView moveOutInspectionTimeValue = rootView.findViewById(id);
      if (moveOutInspectionTimeValue == null) {
        break missingId;
      }

      id = R.id.newaddress;
      TextView newaddress = rootView.findViewById(id);
      if (newaddress == null) {
        break missingId;
      }

      id = R.id.newaddress2;
      TextView newaddress2 = rootView.findViewById(id);
      if (newaddress2 == null) {
        break missingId;
      }

      id = R.id.newaddress2_container;
      LinearLayout newaddress2Container = rootView.findViewById(id);
      if (newaddress2Container == null) {
        break missingId;
      }

      id = R.id.newaddress_container;
      LinearLayout newaddressContainer = rootView.findViewById(id);
      if (newaddressContainer == null) {
        break missingId;
      }

      id = R.id.newaddress_tenant2different;
      TextView newaddressTenant2different = rootView.findViewById(id);
      if (newaddressTenant2different == null) {
        break missingId;
      }

      id = R.id.other_tenant_information;
      TextView otherTenantInformation = rootView.findViewById(id);
      if (otherTenantInformation == null) {
        break missingId;
      }

      id = R.id.otheraddress;
      LinearLayout otheraddress = rootView.findViewById(id);
      if (otheraddress == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.registration_number;
      TextView registrationNumber = rootView.findViewById(id);
      if (registrationNumber == null) {
        break missingId;
      }

      id = R.id.registration_number_container;
      LinearLayout registrationNumberContainer = rootView.findViewById(id);
      if (registrationNumberContainer == null) {
        break missingId;
      }

      id = R.id.send_termination_button;
      LinearLayout sendTerminationButton = rootView.findViewById(id);
      if (sendTerminationButton == null) {
        break missingId;
      }

      id = R.id.send_termination_button_progress_bar;
      ContentLoadingProgressBar sendTerminationButtonProgressBar = rootView.findViewById(id);
      if (sendTerminationButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.send_termination_button_text;
      TextView sendTerminationButtonText = rootView.findViewById(id);
      if (sendTerminationButtonText == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = rootView.findViewById(id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.subleases_layout;
      LinearLayout subleasesLayout = rootView.findViewById(id);
      if (subleasesLayout == null) {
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

      id = R.id.tenant1_fields;
      LinearLayout tenant1Fields = rootView.findViewById(id);
      if (tenant1Fields == null) {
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

      id = R.id.tenant1_telephone;
      TextView tenant1Telephone = rootView.findViewById(id);
      if (tenant1Telephone == null) {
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

      // The checks run in this fixed order, and only the first failure is reported. If both
      // tenant2_email and tenant2_fields were missing, the exception would name only
      // tenant2_email, which is checked first.
      id = R.id.tenant2_email;
      TextView tenant2Email = rootView.findViewById(id);
      if (tenant2Email == null) {
        break missingId;
      }

      id = R.id.tenant2_fields;
      LinearLayout tenant2Fields = rootView.findViewById(id);
      if (tenant2Fields == null) {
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

      id = R.id.tenant2_telephone;
      TextView tenant2Telephone = rootView.findViewById(id);
      if (tenant2Telephone == null) {
        break missingId;
      }

      id = R.id.tenant_information;
      TextView tenantInformation = rootView.findViewById(id);
      if (tenantInformation == null) {
        break missingId;
      }

      id = R.id.terminationDate;
      LinearLayout terminationDate = rootView.findViewById(id);
      if (terminationDate == null) {
        break missingId;
      }

      id = R.id.terminationDateValue;
      TextView terminationDateValue = rootView.findViewById(id);
      if (terminationDateValue == null) {
        break missingId;
      }

      // This is the last required lookup; getting past it means every view exists and the binding
      // can be built.
      id = R.id.termination_summary_approval_description;
      TextView terminationSummaryApprovalDescription = rootView.findViewById(id);
      if (terminationSummaryApprovalDescription == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after every lookup succeeds. A tree that has all the ids
      // but a different root type still fails, with ClassCastException rather than the
      // missing-view message.
      return new FragmentTerminationSummaryBinding((ScrollView) rootView, accountContainer,
          accountDivider, accountHeader, accountNumber, accountNumberContainer, agreedSwitch,
          contactPhoneNumber, dividerLineForMeetingTime, existingAccount, inspectionTimeSpacer,
          meetingTimeContainer, meetingTimeList, moveOutByDate, moveOutByDateValue,
          moveOutInspectionDate, moveOutInspectionDateValue, moveOutInspectionTime,
          moveOutInspectionTimeValue, newaddress, newaddress2, newaddress2Container,
          newaddressContainer, newaddressTenant2different, otherTenantInformation, otheraddress,
          reason, registrationNumber, registrationNumberContainer, sendTerminationButton,
          sendTerminationButtonProgressBar, sendTerminationButtonText, subleaseContainer,
          subleasesLayout, tenant1Address, tenant1Container, tenant1Email, tenant1Fields,
          tenant1Mobile, tenant1Name, tenant1Postcity, tenant1Telephone, tenant2Address,
          tenant2Container, tenant2Divider, tenant2Email, tenant2Fields, tenant2Mobile, tenant2Name,
          tenant2Postcity, tenant2Telephone, tenantInformation, terminationDate, terminationDateValue,
          terminationSummaryApprovalDescription);
    }
    // getResourceName returns the full package:type/entry form, so a missing account_divider is
    // reported as the app package followed by :id/account_divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the failure happens at bind time with the id named,
    // instead of at a later null dereference in code that relies on the @NonNull fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
