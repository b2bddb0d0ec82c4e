/*
 * Binds an inflated fragment_selfservice_dog_conditions tree, rooted in a ScrollView, to four
 * children: a CheckBox, a TextView, a WebView and the LinearLayout named informationContainer. The
 * inflate overloads create the tree and pass its root to bind. bind verifies each child in turn
 * and throws on the first one it cannot find. The binding only stores the references; it sets no
 * text, loads no page and reads no checkbox state.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentSelfserviceDogConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox accepted;

  @NonNull
  public final TextView description;

  /**
   * Only a handle: nothing here loads content into this WebView.
   */
  @NonNull
  public final WebView information;

  /**
   * Found directly from the root, so it need not be an ancestor of information for binding to
   * succeed.
   */
  @NonNull
  public final LinearLayout informationContainer;

  private FragmentSelfserviceDogConditionsBinding(@NonNull ScrollView rootView, @NonNull CheckBox accepted, @NonNull TextView description, @NonNull WebView information, @NonNull LinearLayout informationContainer) {
    this.rootView = rootView;
    this.accepted = accepted;
    this.description = description;
    this.information = information;
    this.informationContainer = informationContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceDogConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceDogConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.fragment_selfservice_dog_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceDogConditionsBinding bind(@NonNull View rootView) {
    int id;
    // The order accepted, description, information, information_container decides which id is
    // reported when several are missing.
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
      // The assignment casts to WebView, so a view of another class under this id throws
      // ClassCastException rather than failing the null check.
      WebView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = rootView.findViewById(id);
      if (informationContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentSelfserviceDogConditionsBinding((ScrollView) rootView, accepted, description, information, informationContainer);
    }
    // For example, a layout without information_container passes the first three checks, leaves id
    // set to that id, and yields a message ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
