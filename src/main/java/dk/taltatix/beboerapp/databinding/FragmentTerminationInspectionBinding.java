/*
 * Binds the fragment_termination_inspection layout, a ScrollView root holding an inspection
 * switch, two LinearLayout panels named inspection layout and preview, a date row with a value and
 * a preview value, a time Spinner and a description TextView. bind looks up eight children by id
 * and uses the root itself as the scrollView field. It builds the instance only when every lookup
 * succeeds. The inflate overloads inflate the layout and then call bind.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dk.taltatix.beboerapp.R;

/**
 * A view binding class for the fragment_termination_inspection layout file.
 */
public final class FragmentTerminationInspectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout inspectionLayout;

  @NonNull
  public final LinearLayout inspectionPreview;

  /**
   * Typed as SwitchMaterial. The view carrying this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial inspectionSwitch;

  @NonNull
  public final LinearLayout moveOutInspectionDate;

  @NonNull
  public final TextView moveOutInspectionDateValue;

  @NonNull
  public final TextView moveOutInspectionDateValuePreview;

  @NonNull
  public final Spinner moveOutInspectionTimeValue;

  /**
   * Refers to the same ScrollView as rootView; both names reach one view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView terminationMoveOutWishDescription;

  private FragmentTerminationInspectionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout inspectionLayout, @NonNull LinearLayout inspectionPreview,
      @NonNull SwitchMaterial inspectionSwitch, @NonNull LinearLayout moveOutInspectionDate,
      @NonNull TextView moveOutInspectionDateValue,
      @NonNull TextView moveOutInspectionDateValuePreview, @NonNull Spinner moveOutInspectionTimeValue,
      @NonNull ScrollView scrollView, @NonNull TextView terminationMoveOutWishDescription) {
    this.rootView = rootView;
    this.inspectionLayout = inspectionLayout;
    this.inspectionPreview = inspectionPreview;
    this.inspectionSwitch = inspectionSwitch;
    this.moveOutInspectionDate = moveOutInspectionDate;
    this.moveOutInspectionDateValue = moveOutInspectionDateValue;
    this.moveOutInspectionDateValuePreview = moveOutInspectionDateValuePreview;
    this.moveOutInspectionTimeValue = moveOutInspectionTimeValue;
    this.scrollView = scrollView;
    this.terminationMoveOutWishDescription = terminationMoveOutWishDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminationInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminationInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs for its ScrollView cast. Attaching to the parent happens separately below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_termination_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminationInspectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up. A break therefore leaves id naming the
    // missing view, and the throw below can report it.
    missingId: {
      id = R.id.inspection_layout;
      LinearLayout inspectionLayout = rootView.findViewById(id);
      if (inspectionLayout == null) {
        break missingId;
      }

      id = R.id.inspection_preview;
      LinearLayout inspectionPreview = rootView.findViewById(id);
      if (inspectionPreview == null) {
        break missingId;
      }

      id = R.id.inspection_switch;
      SwitchMaterial inspectionSwitch = rootView.findViewById(id);
      if (inspectionSwitch == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDate;
      LinearLayout moveOutInspectionDate = rootView.findViewById(id);
      if (moveOutInspectionDate == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue;
      TextView moveOutInspectionDateValue = rootView.findViewById(id);
      if (moveOutInspectionDateValue == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionDateValue_preview;
      TextView moveOutInspectionDateValuePreview = rootView.findViewById(id);
      if (moveOutInspectionDateValuePreview == null) {
        break missingId;
      }

      id = R.id.moveOutInspectionTimeValue;
      Spinner moveOutInspectionTimeValue = rootView.findViewById(id);
      if (moveOutInspectionTimeValue == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it needs no id and no null check. The cast
      // runs here, before the last lookup, so a non-ScrollView root fails with ClassCastException
      // even if terminationMoveOutWishDescription is also missing.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.termination_move_out_wish_description;
      TextView terminationMoveOutWishDescription = rootView.findViewById(id);
      if (terminationMoveOutWishDescription == null) {
        break missingId;
      }

      // All nine fields go to the constructor after the root, in declaration order. The root cast
      // already succeeded at the scrollView step, so this cast cannot fail.
      return new FragmentTerminationInspectionBinding((ScrollView) rootView, inspectionLayout,
          inspectionPreview, inspectionSwitch, moveOutInspectionDate, moveOutInspectionDateValue,
          moveOutInspectionDateValuePreview, moveOutInspectionTimeValue, scrollView,
          terminationMoveOutWishDescription);
    }
    // Reached only from a break. The resource name of the last tried id forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
