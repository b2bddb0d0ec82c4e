/*
 * Binds the fragment_mylease layout, a ScrollView whose children show lease details, a contact
 * block, sublease entries and a tenant box, to typed public fields. The inflate methods inflate
 * the layout and pass its root to bind. bind resolves all twenty-five children in a fixed order,
 * and the first missing one ends the lookups with an exception that names it. If all are found,
 * the private constructor stores them, and getRoot returns the ScrollView root. The class sets no
 * text or visibility itself; it holds only view references.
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
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentMyleaseBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout coContainer;

  @NonNull
  public final TextView coContainerTitle;

  @NonNull
  public final TextView coEmail;

  @NonNull
  public final LinearLayout coLayout;

  @NonNull
  public final TextView coMobile;

  @NonNull
  public final TextView coName;

  @NonNull
  public final TextView coPhone;

  @NonNull
  public final TextView infoContainerScope;

  @NonNull
  public final TextView infoContainerTitle;

  /**
   * Declared as plain View, so any view class under moveoutdate_spacer satisfies bind. It is the
   * only field not narrowed to a widget type.
   */
  @NonNull
  public final View moveoutdateSpacer;

  @NonNull
  public final TextView myleaseAddressvalue;

  @NonNull
  public final TextView myleaseArea;

  @NonNull
  public final TextView myleaseCompanyvalue;

  @NonNull
  public final TextView myleaseDepartmentvalue;

  @NonNull
  public final TextView myleaseMoveindatevalue;

  /**
   * The LinearLayout row and the TextView value for the move-out date are separate lookups with
   * separate ids. Both must be present even if the row is hidden.
   */
  @NonNull
  public final LinearLayout myleaseMoveoutdate;

  @NonNull
  public final TextView myleaseMoveoutdatevalue;

  @NonNull
  public final TextView myleaseRoomsvalue;

  /**
   * Like the move-out date, the scope has both a row container and a value text, and bind requires
   * both.
   */
  @NonNull
  public final LinearLayout myleaseScope;

  @NonNull
  public final TextView myleaseScopevalue;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subleaseContainer;

  @NonNull
  public final TextView subleaseContainerTitle;

  @NonNull
  public final LinearLayout subleasesLayout;

  @NonNull
  public final LinearLayout tenantInformationBox;

  /**
   * Twenty-six parameters: the root first, then the children in the same order bind looks them up.
   * Swapping two of the same type would compile and bind the wrong view.
   */
  private FragmentMyleaseBinding(@NonNull ScrollView rootView, @NonNull LinearLayout coContainer,
      @NonNull TextView coContainerTitle, @NonNull TextView coEmail, @NonNull LinearLayout coLayout,
      @NonNull TextView coMobile, @NonNull TextView coName, @NonNull TextView coPhone,
      @NonNull TextView infoContainerScope, @NonNull TextView infoContainerTitle,
      @NonNull View moveoutdateSpacer, @NonNull TextView myleaseAddressvalue,
      @NonNull TextView myleaseArea, @NonNull TextView myleaseCompanyvalue,
      @NonNull TextView myleaseDepartmentvalue, @NonNull TextView myleaseMoveindatevalue,
      @NonNull LinearLayout myleaseMoveoutdate, @NonNull TextView myleaseMoveoutdatevalue,
      @NonNull TextView myleaseRoomsvalue, @NonNull LinearLayout myleaseScope,
      @NonNull TextView myleaseScopevalue, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout subleaseContainer, @NonNull TextView subleaseContainerTitle,
      @NonNull LinearLayout subleasesLayout, @NonNull LinearLayout tenantInformationBox) {
    // Plain assignments with no checks. The non-null guarantee comes from bind.
    this.rootView = rootView;
    this.coContainer = coContainer;
    this.coContainerTitle = coContainerTitle;
    this.coEmail = coEmail;
    this.coLayout = coLayout;
    this.coMobile = coMobile;
    this.coName = coName;
    this.coPhone = coPhone;
    this.infoContainerScope = infoContainerScope;
    this.infoContainerTitle = infoContainerTitle;
    this.moveoutdateSpacer = moveoutdateSpacer;
    this.myleaseAddressvalue = myleaseAddressvalue;
    this.myleaseArea = myleaseArea;
    this.myleaseCompanyvalue = myleaseCompanyvalue;
    this.myleaseDepartmentvalue = myleaseDepartmentvalue;
    this.myleaseMoveindatevalue = myleaseMoveindatevalue;
    this.myleaseMoveoutdate = myleaseMoveoutdate;
    this.myleaseMoveoutdatevalue = myleaseMoveoutdatevalue;
    this.myleaseRoomsvalue = myleaseRoomsvalue;
    this.myleaseScope = myleaseScope;
    this.myleaseScopevalue = myleaseScopevalue;
    this.progressBar = progressBar;
    this.subleaseContainer = subleaseContainer;
    this.subleaseContainerTitle = subleaseContainerTitle;
    this.subleasesLayout = subleasesLayout;
    this.tenantInformationBox = tenantInformationBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root given to bind, typed as ScrollView to suit the override of
    // ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentMyleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root comes back for bind. When
    // attachToParent is true, parent.addView attaches it, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mylease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyleaseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      // Lookups run top to bottom and each first stores its id, so after a break, id names the
      // first missing view in this order.
      id = R.id.co_container;
      LinearLayout coContainer = rootView.findViewById(id);
      if (coContainer == null) {
        break missingId;
      }

      id = R.id.co_container_title;
      TextView coContainerTitle = rootView.findViewById(id);
      if (coContainerTitle == null) {
        break missingId;
      }

      id = R.id.co_email;
      TextView coEmail = rootView.findViewById(id);
      if (coEmail == null) {
        break missingId;
      }

      id = R.id.co_layout;
      LinearLayout coLayout = rootView.findViewById(id);
      if (coLayout == null) {
        break missingId;
      }

      id = R.id.co_mobile;
      TextView coMobile = rootView.findViewById(id);
      if (coMobile == null) {
        break missingId;
      }

      id = R.id.co_name;
      TextView coName = rootView.findViewById(id);
      if (coName == null) {
        break missingId;
      }

      id = R.id.co_phone;
      TextView coPhone = rootView.findViewById(id);
      if (coPhone == null) {
        break missingId;
      }

      id = R.id.info_container_scope;
      TextView infoContainerScope = rootView.findViewById(id);
      if (infoContainerScope == null) {
        break missingId;
      }

      id = R.id.info_container_title;
      TextView infoContainerTitle = rootView.findViewById(id);
      if (infoContainerTitle == null) {
        break missingId;
      }

      id = R.id.moveoutdate_spacer;
      // findViewById returns View here, so any class passes; a null result still ends the lookups.
      View moveoutdateSpacer = rootView.findViewById(id);
      if (moveoutdateSpacer == null) {
        break missingId;
      }

      id = R.id.mylease_addressvalue;
      TextView myleaseAddressvalue = rootView.findViewById(id);
      if (myleaseAddressvalue == null) {
        break missingId;
      }

      id = R.id.mylease_area;
      TextView myleaseArea = rootView.findViewById(id);
      if (myleaseArea == null) {
        break missingId;
      }

      id = R.id.mylease_companyvalue;
      TextView myleaseCompanyvalue = rootView.findViewById(id);
      if (myleaseCompanyvalue == null) {
        break missingId;
      }

      id = R.id.mylease_departmentvalue;
      TextView myleaseDepartmentvalue = rootView.findViewById(id);
      if (myleaseDepartmentvalue == null) {
        break missingId;
      }

      id = R.id.mylease_moveindatevalue;
      TextView myleaseMoveindatevalue = rootView.findViewById(id);
      if (myleaseMoveindatevalue == null) {
        break missingId;
      }

      id = R.id.mylease_moveoutdate;
      LinearLayout myleaseMoveoutdate = rootView.findViewById(id);
      if (myleaseMoveoutdate == null) {
        break missingId;
      }

      id = R.id.mylease_moveoutdatevalue;
      TextView myleaseMoveoutdatevalue = rootView.findViewById(id);
      if (myleaseMoveoutdatevalue == null) {
        break missingId;
      }

      id = R.id.mylease_roomsvalue;
      TextView myleaseRoomsvalue = rootView.findViewById(id);
      if (myleaseRoomsvalue == null) {
        break missingId;
      }

      id = R.id.mylease_scope;
      LinearLayout myleaseScope = rootView.findViewById(id);
      if (myleaseScope == null) {
        break missingId;
      }

      id = R.id.mylease_scopevalue;
      TextView myleaseScopevalue = rootView.findViewById(id);
      if (myleaseScopevalue == null) {
        break missingId;
      }

      // This id comes from dk.taltatix.beboerapp.akfbolig.R instead of the app's R. The layout's
      // progress bar must resolve to that same value.
      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      // Searched inside rootView only. A view with this id elsewhere in the window does not count.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = rootView.findViewById(id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.sublease_container_title;
      TextView subleaseContainerTitle = rootView.findViewById(id);
      if (subleaseContainerTitle == null) {
        break missingId;
      }

      id = R.id.subleases_layout;
      LinearLayout subleasesLayout = rootView.findViewById(id);
      if (subleasesLayout == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor below means all twenty-five views were found.
      id = R.id.tenant_information_box;
      LinearLayout tenantInformationBox = rootView.findViewById(id);
      if (tenantInformationBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView. Argument order must
      // match the constructor's parameter order.
      return new FragmentMyleaseBinding((ScrollView) rootView, coContainer, coContainerTitle,
          coEmail, coLayout, coMobile, coName, coPhone, infoContainerScope, infoContainerTitle,
          moveoutdateSpacer, myleaseAddressvalue, myleaseArea, myleaseCompanyvalue,
          myleaseDepartmentvalue, myleaseMoveindatevalue, myleaseMoveoutdate,
          myleaseMoveoutdatevalue, myleaseRoomsvalue, myleaseScope, myleaseScopevalue, progressBar,
          subleaseContainer, subleaseContainerTitle, subleasesLayout, tenantInformationBox);
    }
    // Reached only through a break. For example, with mylease_area missing, the first eleven
    // lookups pass, the twelfth breaks with id set to mylease_area, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
