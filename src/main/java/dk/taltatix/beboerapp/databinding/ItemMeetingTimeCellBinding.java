/*
 * Holds typed references to the views of the item_meeting_time_cell layout. inflate builds the
 * layout and hands its root to bind, which finds the check mark image and the row text by id. bind
 * then wraps them with the LinearLayout root in one object whose fields never change. Callers
 * reach the views through the public fields instead of looking them up again.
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

public final class ItemMeetingTimeCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView meetingTimeRowText;

  private ItemMeetingTimeCellBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark, @NonNull TextView meetingTimeRowText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.meetingTimeRowText = meetingTimeRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingTimeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root rather than the parent, and
    // a given parent still supplies that root's layout params. Attaching is done by hand below, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meeting_time_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingTimeCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.meeting_time_row_text;
      TextView meetingTimeRowText = rootView.findViewById(id);
      if (meetingTimeRowText == null) {
        break missingId;
      }

      return new ItemMeetingTimeCellBinding((LinearLayout) rootView, checkMark, meetingTimeRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
