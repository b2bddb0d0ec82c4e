/*
 * Binds the fragment_termination_contact layout, whose root is a ScrollView, to four required
 * child views: a phone-number EditText, two TextViews and a LinearLayout container. Callers either
 * inflate through one of the two inflate overloads or pass an existing root to bind. Both paths
 * end in bind, which checks every view before constructing the instance.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_termination_contact layout file.
 */
public final class FragmentTerminationContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText contactPhoneNumber;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView meetingTimeChoosen;

  @NonNull
  public final LinearLayout meetingTimeContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentTerminationContactBinding(@NonNull ScrollView rootView,
      @NonNull EditText contactPhoneNumber, @NonNull TextView information,
      @NonNull TextView meetingTimeChoosen, @NonNull LinearLayout meetingTimeContainer) {
    this.rootView = rootView;
    this.contactPhoneNumber = contactPhoneNumber;
    this.information = information;
    this.meetingTimeChoosen = meetingTimeChoosen;
    this.meetingTimeContainer = meetingTimeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_termination_contact, parent, false);
    // When true, parent must be non-null. The view is added only after inflation, so bind gets the
    // layout's own root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still holding that
    // view's id, so later views are never searched.
    missingId: {
      id = R.id.contact_phone_number;
      EditText contactPhoneNumber = rootView.findViewById(id);
      if (contactPhoneNumber == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.meeting_time_choosen;
      TextView meetingTimeChoosen = rootView.findViewById(id);
      if (meetingTimeChoosen == null) {
        break missingId;
      }

      id = R.id.meeting_time_container;
      LinearLayout meetingTimeContainer = rootView.findViewById(id);
      if (meetingTimeContainer == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all four lookups succeed. A wrongly typed root with
      // all children present still fails here with a ClassCastException.
      return new FragmentTerminationContactBinding((ScrollView) rootView, contactPhoneNumber,
          information, meetingTimeChoosen, meetingTimeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
