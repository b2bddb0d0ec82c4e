/*
 * Holds typed references to the views of the item_comment_cell_received layout, so callers reach
 * the bubble, message text, sender name and timestamp without their own lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by id and builds
 * the instance through the private constructor. bind can also be called directly on a root that
 * was inflated elsewhere.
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

public final class ItemCommentCellReceivedBinding implements ViewBinding {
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

  private ItemCommentCellReceivedBinding(@NonNull LinearLayout rootView,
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
  public static ItemCommentCellReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentCellReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by addView below, and with attachToParent true and a null parent that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_comment_cell_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentCellReceivedBinding bind(@NonNull View rootView) {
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

      // findViewById also checks the root itself. This cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemCommentCellReceivedBinding((LinearLayout) rootView, bubble, bubbleMessage,
          senderName, sentTimestamp);
    }
    // id still holds the constant of the lookup that failed, so getResourceName yields that view's
    // full name. If the message view is absent, the name has the form package:id/bubble_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
