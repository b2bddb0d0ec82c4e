/*
 * Inflates or wraps the fragment_selfservice layout and resolves its eight child views into final
 * fields in one pass. inflate always builds the view tree detached, attaches it to the parent only
 * on request, then delegates to bind. bind walks the ids in a fixed order and throws
 * NullPointerException with the resource name of the first id that findViewById cannot resolve.
 * getRoot returns the same NestedScrollView that bind received.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Holds the views of fragment_selfservice under a NestedScrollView root. The fields are non-null because
 * bind refuses to build an instance with any view absent.
 */
public final class FragmentSelfserviceBinding implements ViewBinding {
  /**
   * This is the object that was passed to bind, typed as NestedScrollView because bind casts it
   * before construction.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView economyContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout terminatedWidget;

  @NonNull
  public final TextView terminatedWidgetInspectionDate;

  @NonNull
  public final TextView terminatedWidgetInspector;

  @NonNull
  public final TextView terminatedWidgetPayingUntil;

  @NonNull
  public final LinearLayout watchTerminationDocument;

  /**
   * The constructor is private so that bind, which checks every view first, is the only way to
   * build an instance.
   */
  private FragmentSelfserviceBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout description, @NonNull TextView economyContent,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout terminatedWidget,
      @NonNull TextView terminatedWidgetInspectionDate,
      @NonNull TextView terminatedWidgetInspector, @NonNull TextView terminatedWidgetPayingUntil,
      @NonNull LinearLayout watchTerminationDocument) {
    this.rootView = rootView;
    this.description = description;
    this.economyContent = economyContent;
    this.recyclerView = recyclerView;
    this.terminatedWidget = terminatedWidget;
    this.terminatedWidgetInspectionDate = terminatedWidgetInspectionDate;
    this.terminatedWidgetInspector = terminatedWidgetInspector;
    this.terminatedWidgetPayingUntil = terminatedWidgetPayingUntil;
    this.watchTerminationDocument = watchTerminationDocument;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfserviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfserviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent during inflation lets the root receive layout params from it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_selfservice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfserviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so after a break id already names the missing
    // view. For example, if recycler_view is absent, id holds R.id.recycler_view, and description
    // and economy_content have already been found.
    missingId: {
      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.economy_content;
      TextView economyContent = rootView.findViewById(id);
      if (economyContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.terminated_widget;
      LinearLayout terminatedWidget = rootView.findViewById(id);
      if (terminatedWidget == null) {
        break missingId;
      }

      id = R.id.terminated_widget_inspection_date;
      TextView terminatedWidgetInspectionDate = rootView.findViewById(id);
      if (terminatedWidgetInspectionDate == null) {
        break missingId;
      }

      id = R.id.terminated_widget_inspector;
      TextView terminatedWidgetInspector = rootView.findViewById(id);
      if (terminatedWidgetInspector == null) {
        break missingId;
      }

      id = R.id.terminated_widget_paying_until;
      TextView terminatedWidgetPayingUntil = rootView.findViewById(id);
      if (terminatedWidgetPayingUntil == null) {
        break missingId;
      }

      id = R.id.watch_termination_document;
      LinearLayout watchTerminationDocument = rootView.findViewById(id);
      if (watchTerminationDocument == null) {
        break missingId;
      }

      // A root view that is not a NestedScrollView fails here with ClassCastException, even if all
      // children were found.
      return new FragmentSelfserviceBinding((NestedScrollView) rootView, description, economyContent,
          recyclerView, terminatedWidget, terminatedWidgetInspectionDate, terminatedWidgetInspector,
          terminatedWidgetPayingUntil, watchTerminationDocument);
    }
    // Resolves the id through the root's Resources so the exception text carries the resource
    // name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
