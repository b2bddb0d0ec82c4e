/*
 * Gives typed access to a close Button and a meeting-time RecyclerView in the
 * dialog_termination_meeting_time layout, whose root is a LinearLayout. Either inflate overload
 * inflates that layout and hands it to bind. bind finds both views by id and otherwise throws,
 * naming the first one it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * The three fields are final and set once, so a binding never switches to another view tree.
 */
public final class DialogTerminationMeetingTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView meetingTimeList;

  /**
   * Private; only bind creates instances, after confirming both views exist.
   */
  private DialogTerminationMeetingTimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull RecyclerView meetingTimeList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.meetingTimeList = meetingTimeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params; the root is attached only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static DialogTerminationMeetingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_termination_meeting_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminationMeetingTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // closeButton is checked first, so when both views are missing the exception names
      // close_button.
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.meeting_time_list;
      RecyclerView meetingTimeList = rootView.findViewById(id);
      if (meetingTimeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogTerminationMeetingTimeBinding((LinearLayout) rootView, closeButton,
          meetingTimeList);
    }
    // Example: if close_button is found but meeting_time_list is not, id holds the list constant,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
