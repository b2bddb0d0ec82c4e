/*
 * Binds the fragment_selfservice_parabole layout to typed view references. inflate turns the
 * layout resource into a view tree and hands its root to bind. bind finds each required child by
 * id and either builds the binding or throws, naming the first missing id. The root must be a
 * ScrollView, and the fields are final, so one binding instance belongs to one inflated tree. The
 * children are an acceptance checkbox, a description, a WebView with its container, a progress
 * bar, a send button, and name, address, postcity, email and mobile text for two tenants, plus a
 * divider.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Holds the root and one final reference per child view. The constructor is private, so instances
 * come only from bind, and a binding never exists with a null field.
 */
public final class FragmentSelfserviceParaboleBinding implements ViewBinding {
  /**
   * Reached through getRoot, which returns it as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox accepted;

  @NonNull
  public final TextView description;

  @NonNull
  public final WebView information;

  @NonNull
  public final LinearLayout informationContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button sendbutton;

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
   * Declared as a plain View, so callers get only the methods of View on this divider, such as
   * setVisibility.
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
   * Stores the views that bind found and checks none of them, so the non-null guarantee on every
   * field rests on bind having verified each one first.
   */
  private FragmentSelfserviceParaboleBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox accepted, @NonNull TextView description, @NonNull WebView information,
      @NonNull LinearLayout informationContainer, @NonNull ProgressBar progressBar,
      @NonNull Button sendbutton, @NonNull TextView tenant1Address,
      @NonNull LinearLayout tenant1Container, @NonNull TextView tenant1Email,
      @NonNull TextView tenant1Mobile, @NonNull TextView tenant1Name,
      @NonNull TextView tenant1Postcity, @NonNull TextView tenant2Address,
      @NonNull LinearLayout tenant2Container, @NonNull View tenant2Divider,
      @NonNull TextView tenant2Email, @NonNull TextView tenant2Mobile,
      @NonNull TextView tenant2Name, @NonNull TextView tenant2Postcity) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.description = description;
    this.information = information;
    this.informationContainer = informationContainer;
    this.progressBar = progressBar;
    this.sendbutton = sendbutton;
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
  public static FragmentSelfserviceParaboleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout parameters on the XML root element are not applied, and
    // the returned root stays detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceParaboleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given. The parent only supplies
    // layout parameters here, and the explicit addView below does the attaching, so bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_selfservice_parabole, parent, false);
    // Passing true for attachToParent needs a non-null parent; with a null parent, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one, and that order
   * decides which id the error names. For example, if tenant1_email and tenant2_email are both
   * missing, the message names tenant1_email. Each findViewById result is cast to the declared
   * type, so a view with the right id but another class throws ClassCastException.
   */
  @NonNull
  public static FragmentSelfserviceParaboleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.accepted;
      CheckBox accepted = rootView.findViewById(id);
      if (accepted == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.information;
      WebView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = rootView.findViewById(id);
      if (informationContainer == null) {
        break missingId;
      }

      // This id is read from dk.taltatix.beboerapp.akfbolig.R, while the other ids use the
      // imported R.
      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      Button sendbutton = rootView.findViewById(id);
      if (sendbutton == null) {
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

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a ScrollView.
      return new FragmentSelfserviceParaboleBinding((ScrollView) rootView, accepted, description,
          information, informationContainer, progressBar, sendbutton, tenant1Address,
          tenant1Container, tenant1Email, tenant1Mobile, tenant1Name, tenant1Postcity,
          tenant2Address, tenant2Container, tenant2Divider, tenant2Email, tenant2Mobile, tenant2Name,
          tenant2Postcity);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose text carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
