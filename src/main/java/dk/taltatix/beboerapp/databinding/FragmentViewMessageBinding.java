/*
 * Builds a typed holder for a layout whose root is a ScrollView holding four TextViews: date,
 * description, sender and title. inflate creates the tree from the layout resource and passes it
 * to bind, which finds the four children by ID in that order. The returned object keeps the root
 * and the children, so callers set text through the fields and do not repeat the lookups. If any
 * of the four is absent, bind stops at the first gap and throws with that view's resource name.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Views of fragment_view_message: one message shown whole.
 */
public final class FragmentViewMessageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView sender;

  @NonNull
  public final TextView title;

  private FragmentViewMessageBinding(@NonNull ScrollView rootView, @NonNull TextView date, @NonNull TextView description, @NonNull TextView sender, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.description = description;
    this.sender = sender;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout params but is never attached here. It is added only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order date, description, sender, title. For example, if sender is
    // missing, the break fires there, title is never searched, and the exception names the sender
    // ID.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.sender;
      TextView sender = rootView.findViewById(id);
      if (sender == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast demands that the view passed in is a ScrollView. Any other root type throws
      // ClassCastException after all four children have been found.
      return new FragmentViewMessageBinding((ScrollView) rootView, date, description, sender, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
