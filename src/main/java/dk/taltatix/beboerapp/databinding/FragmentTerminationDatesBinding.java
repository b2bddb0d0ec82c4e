/*
 * Binds the fragment_termination_dates layout, whose ScrollView root holds an information
 * TextView, a CalendarView and a terminationDate TextView. bind checks those three children by id
 * and builds an instance. inflate inflates the layout first and then calls bind.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_termination_dates layout file.
 */
public final class FragmentTerminationDatesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView information;

  @NonNull
  public final CalendarView moveOutDatePicker;

  /**
   * Same object as rootView, so this field and getRoot always return one ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView terminationDate;

  private FragmentTerminationDatesBinding(@NonNull ScrollView rootView,
      @NonNull TextView information, @NonNull CalendarView moveOutDatePicker,
      @NonNull ScrollView scrollView, @NonNull TextView terminationDate) {
    this.rootView = rootView;
    this.information = information;
    this.moveOutDatePicker = moveOutDatePicker;
    this.scrollView = scrollView;
    this.terminationDate = terminationDate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_termination_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationDatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.information;
      TextView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      id = R.id.moveOutDatePicker;
      CalendarView moveOutDatePicker = rootView.findViewById(id);
      if (moveOutDatePicker == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no id and no null check. The cast
      // runs here, before terminationDate is checked, so a non-ScrollView root throws
      // ClassCastException even if terminationDate is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.terminationDate;
      TextView terminationDate = rootView.findViewById(id);
      if (terminationDate == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded at the
      // scrollView step.
      return new FragmentTerminationDatesBinding((ScrollView) rootView, information,
          moveOutDatePicker, scrollView, terminationDate);
    }
    // id here is always one of the three looked-up ids, never the root's, because the root is not
    // searched by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
