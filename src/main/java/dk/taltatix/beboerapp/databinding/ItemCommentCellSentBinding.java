/*
 * Gives typed access to the bubble, message, sender name and timestamp views of the
 * item_comment_cell_sent layout. It has the same four fields and the same bind steps as the
 * received cell. inflate produces the view tree and bind resolves the four children by id. bind
 * stops with NullPointerException at the first child that is not found, so every public field is
 * set once an instance exists.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class ItemCommentCellSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat bubble;

  @NonNull
  public final TextView bubbleMessage;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView sentTimestamp;

  private ItemCommentCellSentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat bubble, @NonNull TextView bubbleMessage,
      @NonNull TextView senderName, @NonNull TextView sentTimestamp) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleMessage = bubbleMessage;
    this.senderName = senderName;
    this.sentTimestamp = sentTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentCellSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached, so
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCellSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout parameters apply. Attachment
    // is left to the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_cell_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCellSentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.bubble;
      LinearLayoutCompat bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubble_message;
      TextView bubbleMessage = rootView.findViewById(id);
      if (bubbleMessage == null) {
        break missingId;
      }

      id = R.id.sender_name;
      TextView senderName = rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.sent_timestamp;
      TextView sentTimestamp = rootView.findViewById(id);
      if (sentTimestamp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which matches the return type of getRoot. A root of any
      // other class fails here with ClassCastException.
      return new ItemCommentCellSentBinding((LinearLayout) rootView, bubble, bubbleMessage,
          senderName, sentTimestamp);
    }
    // Reached only through a break, with id set to the child that returned null. The resource name
    // makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
