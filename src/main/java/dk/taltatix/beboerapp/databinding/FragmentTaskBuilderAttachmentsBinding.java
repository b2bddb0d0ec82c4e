/*
 * Binds the fragment_task_builder_attachments layout, whose LinearLayout root holds an images
 * RecyclerView and an info LinearLayout. inflate builds the tree and calls bind. bind returns a
 * binding only if both children are found, and otherwise throws naming the first missing id.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentTaskBuilderAttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final LinearLayout info;

  private FragmentTaskBuilderAttachmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView images, @NonNull LinearLayout info) {
    this.rootView = rootView;
    this.images = images;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always sees the inflated root. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_task_builder_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderAttachmentsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // images is checked before info, so if both are absent the message names images.
    missingId: {
      id = R.id.images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      // This id comes from androidx.media.R, not the imported app R, so the child is found only if
      // it carries that id value.
      id = androidx.media.R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      // Reached only with both children found. It throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentTaskBuilderAttachmentsBinding((LinearLayout) rootView, images, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
