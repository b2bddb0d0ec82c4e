/*
 * Binds the fragment_selfservice_cat_conditions layout, which has a ScrollView root, to four typed
 * fields, among them a WebView and a CheckBox. The inflate overloads create the tree and delegate
 * to bind. bind looks the four views up in order and throws NullPointerException with the resource
 * name of the first one that is missing.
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

public final class FragmentSelfserviceCatConditionsBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root before calling the private constructor.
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

  private FragmentSelfserviceCatConditionsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox accepted, @NonNull TextView description, @NonNull WebView information,
      @NonNull LinearLayout informationContainer) {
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
  public static FragmentSelfserviceCatConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceCatConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true; the attach happens
    // below, after inflation finishes.
    View root = inflater.inflate(R.layout.fragment_selfservice_cat_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceCatConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order decides the error. If both accepted and information are absent, only accepted is
      // reported, because the block is left at the first null.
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

      // Throws ClassCastException here if the root is not a ScrollView, even when all four views
      // were found.
      return new FragmentSelfserviceCatConditionsBinding((ScrollView) rootView, accepted,
          description, information, informationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
