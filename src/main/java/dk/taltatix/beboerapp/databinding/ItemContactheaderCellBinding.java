/*
 * Binds the item_contactheader_cell layout, a header with image, gradient view and extra text
 * followed by contact title and value pairs, to typed fields. inflate inflates the layout and
 * passes its root to bind. bind resolves each child by id in a fixed order and throws
 * NullPointerException naming the first that is absent. The header field is not looked up: it is
 * the root itself. Only a fully resolved set of views reaches the private constructor, so every
 * public field is non-null.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class ItemContactheaderCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressValue;

  /**
   * A LinearLayout inside the header layout, found by id like the text views. Callers can add or
   * arrange child views in it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView directphoneTitle;

  @NonNull
  public final TextView directphoneValue;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView extra;

  /**
   * Typed as plain View, so callers get only View methods on it, such as visibility or background,
   * and any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View gradient;

  /**
   * Not looked up by id: bind assigns the root view itself, so header and getRoot refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView mobilephoneTitle;

  @NonNull
  public final TextView mobilephoneValue;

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
   * Private, so instances come only from bind after all lookups succeed. It takes 20 views; header
   * is passed in as the root a second time.
   */
  private ItemContactheaderCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressValue, @NonNull LinearLayout container,
      @NonNull TextView directphoneTitle, @NonNull TextView directphoneValue,
      @NonNull TextView emailTitle, @NonNull TextView emailValue, @NonNull TextView extra,
      @NonNull View gradient, @NonNull LinearLayout header, @NonNull ImageView headerImage,
      @NonNull TextView mobilephoneTitle, @NonNull TextView mobilephoneValue,
      @NonNull TextView officehours, @NonNull TextView privatephoneTitle,
      @NonNull TextView privatephoneValue, @NonNull TextView title, @NonNull TextView urlTitle,
      @NonNull TextView urlValue, @NonNull TextView workphoneTitle,
      @NonNull TextView workphoneValue) {
    this.rootView = rootView;
    this.addressValue = addressValue;
    this.container = container;
    this.directphoneTitle = directphoneTitle;
    this.directphoneValue = directphoneValue;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.extra = extra;
    this.gradient = gradient;
    this.header = header;
    this.headerImage = headerImage;
    this.mobilephoneTitle = mobilephoneTitle;
    this.mobilephoneValue = mobilephoneValue;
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
  public static ItemContactheaderCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactheaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, when given, only provides layout parameters, and
    // attaching happens through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contactheader_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactheaderCellBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Any break jumps past the return to the error path, with id naming the lookup that failed.
    // Views after the first missing one are never searched.
    missingId: {
      id = R.id.address_value;
      TextView addressValue = rootView.findViewById(id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.extra;
      TextView extra = rootView.findViewById(id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      // header needs no null check because it is the root cast to LinearLayout. If the root is
      // another kind of view, this cast throws ClassCastException before any later lookup runs.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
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

      // The title id comes from androidx.media.R. The layout's title view must use that same
      // value, otherwise this lookup yields null and bind reports it.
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

      // The root is cast again here, for the rootView field. header holds the same object, so both
      // fields refer to one LinearLayout.
      return new ItemContactheaderCellBinding((LinearLayout) rootView, addressValue, container,
          directphoneTitle, directphoneValue, emailTitle, emailValue, extra, gradient, header,
          headerImage, mobilephoneTitle, mobilephoneValue, officehours, privatephoneTitle,
          privatephoneValue, title, urlTitle, urlValue, workphoneTitle, workphoneValue);
    }
    // Only reached through a break. id holds the failing constant, and getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
