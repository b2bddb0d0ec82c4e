/*
 * Holds direct references to the views of the fragment_task_builder_summary layout, so callers
 * need not look them up again. Either inflate method inflates the layout and hands its root to
 * bind. bind finds eight required child views by id, stops at the first one that is absent, and
 * otherwise wraps them with the root in a new instance. All fields are final and set once in the
 * private constructor, and bind is its only caller.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_task_builder_summary layout file.
 */
public final class FragmentTaskBuilderSummaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the passed view to LinearLayout, so a root of any other
   * type fails with a ClassCastException instead of producing an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView images;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout summaryDescription;

  @NonNull
  public final TextView summaryDescriptionTitle;

  @NonNull
  public final TextView summaryDescriptionValue;

  @NonNull
  public final LinearLayout summarySubject;

  @NonNull
  public final TextView summarySubjectTitle;

  @NonNull
  public final TextView summarySubjectValue;

  private FragmentTaskBuilderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView images, @NonNull LinearLayout info,
      @NonNull LinearLayout summaryDescription, @NonNull TextView summaryDescriptionTitle,
      @NonNull TextView summaryDescriptionValue, @NonNull LinearLayout summarySubject,
      @NonNull TextView summarySubjectTitle, @NonNull TextView summarySubjectValue) {
    this.rootView = rootView;
    this.images = images;
    this.info = info;
    this.summaryDescription = summaryDescription;
    this.summaryDescriptionTitle = summaryDescriptionTitle;
    this.summaryDescriptionValue = summaryDescriptionValue;
    this.summarySubject = summarySubject;
    this.summarySubjectTitle = summarySubjectTitle;
    this.summarySubjectValue = summarySubjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // left to the flag below. A true flag with a null parent throws a NullPointerException on
    // addView.
    View root = inflater.inflate(R.layout.fragment_task_builder_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBuilderSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. When a lookup returns null, the break leaves the
    // block with id naming exactly the view that was missing.
    missingId: {
      id = R.id.images;
      RecyclerView images = rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      // This id is read from androidx.media's R class, not the app's R. Only a view whose id has
      // that same numeric value is found.
      id = androidx.media.R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.summary_description;
      LinearLayout summaryDescription = rootView.findViewById(id);
      if (summaryDescription == null) {
        break missingId;
      }

      id = R.id.summary_description_title;
      TextView summaryDescriptionTitle = rootView.findViewById(id);
      if (summaryDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.summary_description_value;
      TextView summaryDescriptionValue = rootView.findViewById(id);
      if (summaryDescriptionValue == null) {
        break missingId;
      }

      id = R.id.summary_subject;
      LinearLayout summarySubject = rootView.findViewById(id);
      if (summarySubject == null) {
        break missingId;
      }

      id = R.id.summary_subject_title;
      TextView summarySubjectTitle = rootView.findViewById(id);
      if (summarySubjectTitle == null) {
        break missingId;
      }

      id = R.id.summary_subject_value;
      TextView summarySubjectValue = rootView.findViewById(id);
      if (summarySubjectValue == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed. A wrongly typed root that has
      // every child ends here with a ClassCastException rather than the missing-view exception.
      return new FragmentTaskBuilderSummaryBinding((LinearLayout) rootView, images, info,
          summaryDescription, summaryDescriptionTitle, summaryDescriptionValue, summarySubject,
          summarySubjectTitle, summarySubjectValue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
