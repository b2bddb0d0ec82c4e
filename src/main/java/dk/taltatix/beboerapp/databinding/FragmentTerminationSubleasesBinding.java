/*
 * Holds typed references to the views of the fragment_termination_subleases layout: a ScrollView
 * root with two LinearLayout containers, an information text, a progress bar and a switch. inflate
 * builds the layout and passes its root to bind. bind looks up the five views in order and
 * constructs the binding only when all are present; otherwise it throws a NullPointerException
 * that names the first missing id. Every id except the progress bar's comes from the app's own R
 * class.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentTerminationSubleasesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView information;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subleaseContainer;

  /**
   * Typed as the platform Switch rather than SwitchCompat, so the view with this id in the layout
   * must be a Switch or one of its subclasses for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch terminateSwitch;

  private FragmentTerminationSubleasesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView information,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout subleaseContainer,
      @NonNull Switch terminateSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.information = information;
    this.progressBar = progressBar;
    this.subleaseContainer = subleaseContainer;
    this.terminateSwitch = terminateSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationSubleasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationSubleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned and bound; attaching, when
    // requested, is a separate addView call.
    View root = inflater.inflate(R.layout.fragment_termination_subleases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationSubleasesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break jumps to the throw below with id holding the failed lookup. For example, if
    // information is absent, container was found, id stays R.id.information, and the message names
    // that resource.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = rootView.findViewById(id);
      if (information == null) {
        break missingId;
      }

      // This id comes from the dk.taltatix.beboerapp.akfbolig R class rather than the app's own
      // R. The layout's progress bar must resolve to that id or the lookup returns null.
      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sublease_container;
      LinearLayout subleaseContainer = rootView.findViewById(id);
      if (subleaseContainer == null) {
        break missingId;
      }

      id = R.id.terminateSwitch;
      Switch terminateSwitch = rootView.findViewById(id);
      if (terminateSwitch == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentTerminationSubleasesBinding((ScrollView) rootView, container, information,
          progressBar, subleaseContainer, terminateSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that handle an absent view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
