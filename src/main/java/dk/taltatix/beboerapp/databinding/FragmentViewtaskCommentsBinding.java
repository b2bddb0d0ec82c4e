/*
 * Gives typed access to a layout whose root is a LinearLayout containing a RecyclerView, an
 * EditText, an ImageView and a ProgressBar. inflate creates the tree, optionally adds it to a
 * parent, and delegates to bind. bind fetches the four children by ID in a fixed order, and a
 * missing child aborts the call with a NullPointerException carrying that child's resource name.
 * Callers use the returned object's fields for the list, the text input, the clickable image and
 * the spinner.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/** Binding for fragment_viewtask_comments: the comment list and the field and button that send a comment. */
public final class FragmentViewtaskCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText inputfield;

  /**
   * Declared as an ImageView rather than a Button, so bind requires the view with this ID to be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView sendbutton;

  @NonNull
  public final ProgressBar loadingspinner;

  private FragmentViewtaskCommentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull EditText inputfield, @NonNull ImageView sendbutton, @NonNull ProgressBar loadingspinner) {
    this.rootView = rootView;
    this.list = list;
    this.inputfield = inputfield;
    this.sendbutton = sendbutton;
    this.loadingspinner = loadingspinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewtaskCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewtaskCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. The root joins the parent only
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_viewtask_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewtaskCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order: list, inputfield, sendbutton, loadingspinner. For example, if list is
    // found but inputfield is null, the block is left at once, sendbutton and loadingspinner are
    // never searched, and the exception names the inputfield ID.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.inputfield;
      EditText inputfield = rootView.findViewById(id);
      if (inputfield == null) {
        break missingId;
      }

      id = R.id.sendbutton;
      ImageView sendbutton = rootView.findViewById(id);
      if (sendbutton == null) {
        break missingId;
      }

      id = R.id.loadingspinner;
      ProgressBar loadingspinner = rootView.findViewById(id);
      if (loadingspinner == null) {
        break missingId;
      }

      // All four children were found. The root must also be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentViewtaskCommentsBinding((LinearLayout) rootView, list, inputfield, sendbutton, loadingspinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
