/*
 * Binds the item_contact_cell layout, a contact card made of paired title and value texts for
 * address, several phone kinds, email and url, plus name, title, badge and office hours texts. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up all 18 text views
 * in a fixed order and stops at the first missing one with NullPointerException. Only after every
 * lookup succeeds does the private constructor store the views, so a caller holding an instance
 * can use any field without null checks.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class ItemContactCellBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot hands it out so the caller can place the cell in a list
   * or parent container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Title and value views come in pairs for each contact detail. bind requires both views of every
   * pair, so a layout that drops one fails in bind rather than later, when the field is used.
   */
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView directphoneTitle;

  @NonNull
  public final TextView directphoneValue;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView mobilephoneTitle;

  @NonNull
  public final TextView mobilephoneValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView officehours;

  @NonNull
  public final TextView privatephoneTitle;

  @NonNull
  public final TextView privatephoneValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView urlTitle;

  @NonNull
  public final TextView urlValue;

  @NonNull
  public final TextView workphoneTitle;

  @NonNull
  public final TextView workphoneValue;

  /**
   * Private, so an instance exists only through bind, after every lookup has returned non-null.
   * The NonNull annotations on the public fields rely on this.
   */
  private ItemContactCellBinding(@NonNull LinearLayout rootView, @NonNull TextView addressTitle,
      @NonNull TextView addressValue, @NonNull TextView badge,
      @NonNull TextView directphoneTitle, @NonNull TextView directphoneValue,
      @NonNull TextView emailTitle, @NonNull TextView emailValue,
      @NonNull TextView mobilephoneTitle, @NonNull TextView mobilephoneValue,
      @NonNull TextView name, @NonNull TextView officehours, @NonNull TextView privatephoneTitle,
      @NonNull TextView privatephoneValue, @NonNull TextView title, @NonNull TextView urlTitle,
      @NonNull TextView urlValue, @NonNull TextView workphoneTitle,
      @NonNull TextView workphoneValue) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.addressValue = addressValue;
    this.badge = badge;
    this.directphoneTitle = directphoneTitle;
    this.directphoneValue = directphoneValue;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.mobilephoneTitle = mobilephoneTitle;
    this.mobilephoneValue = mobilephoneValue;
    this.name = name;
    this.officehours = officehours;
    this.privatephoneTitle = privatephoneTitle;
    this.privatephoneValue = privatephoneValue;
    this.title = title;
    this.urlTitle = urlTitle;
    this.urlValue = urlValue;
    this.workphoneTitle = workphoneTitle;
    this.workphoneValue = workphoneValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout parameters
    // without adding it. The addView call below does the adding, and it throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_contact_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactCellBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each break skips the constructor call and lands on the error path with id set to the view
    // that was not found. The order decides only which missing view is reported: if both
    // address_title and email_value are absent, the message names address_title.
    missingId: {
      id = R.id.address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = rootView.findViewById(id);
      if (addressValue == null) {
        break missingId;
      }

      // This id constant is read from dk.taltatix.beboerapp.akfbolig.R, not the app's own R. The
      // badge view in the layout must carry that same value, or the lookup fails here.
      id = dk.taltatix.beboerapp.akfbolig.R.id.badge;
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.directphone_title;
      TextView directphoneTitle = rootView.findViewById(id);
      if (directphoneTitle == null) {
        break missingId;
      }

      id = R.id.directphone_value;
      TextView directphoneValue = rootView.findViewById(id);
      if (directphoneValue == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.email_value;
      TextView emailValue = rootView.findViewById(id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.mobilephone_title;
      TextView mobilephoneTitle = rootView.findViewById(id);
      if (mobilephoneTitle == null) {
        break missingId;
      }

      id = R.id.mobilephone_value;
      TextView mobilephoneValue = rootView.findViewById(id);
      if (mobilephoneValue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.officehours;
      TextView officehours = rootView.findViewById(id);
      if (officehours == null) {
        break missingId;
      }

      id = R.id.privatephone_title;
      TextView privatephoneTitle = rootView.findViewById(id);
      if (privatephoneTitle == null) {
        break missingId;
      }

      id = R.id.privatephone_value;
      TextView privatephoneValue = rootView.findViewById(id);
      if (privatephoneValue == null) {
        break missingId;
      }

      // The title id constant is taken from androidx.media.R rather than the app's R. As with
      // badge, the layout's title view must carry that same value for this lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_title;
      TextView urlTitle = rootView.findViewById(id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.url_value;
      TextView urlValue = rootView.findViewById(id);
      if (urlValue == null) {
        break missingId;
      }

      id = R.id.workphone_title;
      TextView workphoneTitle = rootView.findViewById(id);
      if (workphoneTitle == null) {
        break missingId;
      }

      id = R.id.workphone_value;
      TextView workphoneValue = rootView.findViewById(id);
      if (workphoneValue == null) {
        break missingId;
      }

      // Every lookup above returned non-null, so all 18 views are passed on. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemContactCellBinding((LinearLayout) rootView, addressTitle, addressValue, badge,
          directphoneTitle, directphoneValue, emailTitle, emailValue, mobilephoneTitle,
          mobilephoneValue, name, officehours, privatephoneTitle, privatephoneValue, title,
          urlTitle, urlValue, workphoneTitle, workphoneValue);
    }
    // getResourceName turns the failing id into a package:id/name string. The message therefore
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
