/*
 * Gathers the fifteen views of the fragment_home layout behind a RelativeLayout root into typed
 * public fields: a background image, a latest-task tile with its empty, loading and task
 * containers, a lease-termination row, a progress indicator, a list and a welcome tile. Both
 * inflate methods inflate the layout and hand the root to bind. bind resolves the fourteen
 * children one by one and aborts on the first one missing. On success it builds the instance
 * through the private constructor, which only assigns fields, so the object holds just references
 * and no state of its own.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout latestTask;

  /**
   * The empty, loading and task containers under the latest task must all exist in the layout.
   * findViewById finds views whatever their visibility, so hidden containers still satisfy bind.
   */
  @NonNull
  public final LinearLayout latestTaskEmptyContainer;

  @NonNull
  public final LinearLayout latestTaskLoadingContainer;

  @NonNull
  public final LinearLayout latestTaskTaskContainer;

  @NonNull
  public final TextView latestTaskTaskDescription;

  @NonNull
  public final TextView latestTaskTaskTitle;

  @NonNull
  public final LinearLayout leaseTermination;

  @NonNull
  public final TextView leaseTerminationDate;

  /**
   * Bound through the framework id android.R.id.progress, not an app id. The layout must give this
   * ContentLoadingProgressBar that exact id.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout welcomeTile;

  @NonNull
  public final TextView welcomeTileContent;

  @NonNull
  public final TextView welcomeTileTitle;

  /**
   * Parameter order matches the order of the lookups in bind. Each argument has already been
   * checked for null there.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage,
      @NonNull LinearLayout latestTask, @NonNull LinearLayout latestTaskEmptyContainer,
      @NonNull LinearLayout latestTaskLoadingContainer,
      @NonNull LinearLayout latestTaskTaskContainer,
      @NonNull TextView latestTaskTaskDescription, @NonNull TextView latestTaskTaskTitle,
      @NonNull LinearLayout leaseTermination, @NonNull TextView leaseTerminationDate,
      @NonNull ContentLoadingProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout welcomeTile, @NonNull TextView welcomeTileContent,
      @NonNull TextView welcomeTileTitle) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.latestTask = latestTask;
    this.latestTaskEmptyContainer = latestTaskEmptyContainer;
    this.latestTaskLoadingContainer = latestTaskLoadingContainer;
    this.latestTaskTaskContainer = latestTaskTaskContainer;
    this.latestTaskTaskDescription = latestTaskTaskDescription;
    this.latestTaskTaskTitle = latestTaskTaskTitle;
    this.leaseTermination = leaseTermination;
    this.leaseTerminationDate = leaseTerminationDate;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.welcomeTile = welcomeTile;
    this.welcomeTileContent = welcomeTileContent;
    this.welcomeTileTitle = welcomeTileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root that bind
    // expects; attaching to the parent comes after. Passing attachToParent true with a null parent
    // throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      // Each lookup assigns id before searching, so the id of the lookup that fails is the one
      // left in id when control breaks out of the block.
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.latest_task;
      LinearLayout latestTask = rootView.findViewById(id);
      if (latestTask == null) {
        break missingId;
      }

      id = R.id.latest_task_empty_container;
      LinearLayout latestTaskEmptyContainer = rootView.findViewById(id);
      if (latestTaskEmptyContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_loading_container;
      LinearLayout latestTaskLoadingContainer = rootView.findViewById(id);
      if (latestTaskLoadingContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_task_container;
      LinearLayout latestTaskTaskContainer = rootView.findViewById(id);
      if (latestTaskTaskContainer == null) {
        break missingId;
      }

      id = R.id.latest_task_task_description;
      TextView latestTaskTaskDescription = rootView.findViewById(id);
      if (latestTaskTaskDescription == null) {
        break missingId;
      }

      id = R.id.latest_task_task_title;
      TextView latestTaskTaskTitle = rootView.findViewById(id);
      if (latestTaskTaskTitle == null) {
        break missingId;
      }

      id = R.id.lease_termination;
      LinearLayout leaseTermination = rootView.findViewById(id);
      if (leaseTermination == null) {
        break missingId;
      }

      id = R.id.lease_termination_date;
      TextView leaseTerminationDate = rootView.findViewById(id);
      if (leaseTerminationDate == null) {
        break missingId;
      }

      // Framework id, shared with any other layout that uses android.R.id.progress. Within this
      // root, findViewById returns the first match it meets.
      id = android.R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The RecyclerView is only located here. An adapter and layout manager are not set in this
      // class.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.welcome_tile;
      LinearLayout welcomeTile = rootView.findViewById(id);
      if (welcomeTile == null) {
        break missingId;
      }

      id = R.id.welcome_tile_content;
      TextView welcomeTileContent = rootView.findViewById(id);
      if (welcomeTileContent == null) {
        break missingId;
      }

      id = R.id.welcome_tile_title;
      TextView welcomeTileTitle = rootView.findViewById(id);
      if (welcomeTileTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout, even after
      // all fourteen lookups succeed.
      return new FragmentHomeBinding((RelativeLayout) rootView, backgroundImage, latestTask,
          latestTaskEmptyContainer, latestTaskLoadingContainer, latestTaskTaskContainer,
          latestTaskTaskDescription, latestTaskTaskTitle, leaseTermination, leaseTerminationDate,
          progress, recyclerView, welcomeTile, welcomeTileContent, welcomeTileTitle);
    }
    // Runs only when a lookup found nothing. For example, if latest_task_loading_container is
    // missing, backgroundImage, latest_task and latest_task_empty_container pass, and the message
    // names latest_task_loading_container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
