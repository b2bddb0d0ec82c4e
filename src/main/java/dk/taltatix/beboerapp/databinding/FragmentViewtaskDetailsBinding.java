/*
 * Holds typed references into a layout whose root is a ScrollView. The root contains four
 * TextViews (title, status, type, description) and a RecyclerView of attachments. inflate builds
 * the tree and defers to bind. bind checks each child by ID in declaration order and returns a
 * binding only when all five exist. The first missing ID is reported in a NullPointerException, so
 * a layout change that drops or renames a view fails at bind time rather than later at use.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Binding for fragment_viewtask_details: a task's details and its pictures. */
public final class FragmentViewtaskDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView description;

  /**
   * The attachments are shown through a RecyclerView. Its adapter and layout manager are not set
   * by this binding.
   */
  @NonNull
  public final RecyclerView attachments;

  private FragmentViewtaskDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView title, @NonNull TextView status, @NonNull TextView type, @NonNull TextView description, @NonNull RecyclerView attachments) {
    this.rootView = rootView;
    this.title = title;
    this.status = status;
    this.type = type;
    this.description = description;
    this.attachments = attachments;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewtaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewtaskDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. When attachToParent is true, addView does the
    // attaching and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_viewtask_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewtaskDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: title, status, type, description, attachments. If, say, type is missing,
    // the two views before it have been found and dropped, and the message reports the type ID.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.attachments;
      RecyclerView attachments = rootView.findViewById(id);
      if (attachments == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView, because it is cast here after every child
      // check has passed.
      return new FragmentViewtaskDetailsBinding((ScrollView) rootView, title, status, type, description, attachments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
