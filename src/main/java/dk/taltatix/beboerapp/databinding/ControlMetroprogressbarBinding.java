/*
 * Binds the views of R.layout.control_metroprogressbar: four ImageView circles, four TextView
 * labels and three plain View lines, each named first to fourth. The inflate methods create the
 * view tree and pass its root to bind. bind finds each view by id in a fixed order and builds the
 * binding only once all of them are found. The first id that cannot be found is reported in a
 * NullPointerException.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

@SuppressWarnings({"RedundantSuppression", "NullableProblems", "unused"})
public final class ControlMetroprogressbarBinding implements ViewBinding {
  // Root passed to bind. It is cast to ConstraintLayout there and returned unchanged by getRoot.
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstCircle;

  @NonNull
  public final TextView firstLabel;

  // Held as a plain View, so any view type may carry this id in the layout. The same holds for
  // secondLine and thirdLine.
  @NonNull
  public final View firstLine;

  @NonNull
  public final ImageView fourthCircle;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ImageView secondCircle;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View secondLine;

  @NonNull
  public final ImageView thirdCircle;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View thirdLine;

  // Reached only from bind after every lookup succeeded, so none of these final fields can be
  // null.
  private ControlMetroprogressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstCircle, @NonNull TextView firstLabel, @NonNull View firstLine,
      @NonNull ImageView fourthCircle, @NonNull TextView fourthLabel,
      @NonNull ImageView secondCircle, @NonNull TextView secondLabel, @NonNull View secondLine,
      @NonNull ImageView thirdCircle, @NonNull TextView thirdLabel, @NonNull View thirdLine) {
    this.rootView = rootView;
    this.firstCircle = firstCircle;
    this.firstLabel = firstLabel;
    this.firstLine = firstLine;
    this.fourthCircle = fourthCircle;
    this.fourthLabel = fourthLabel;
    this.secondCircle = secondCircle;
    this.secondLabel = secondLabel;
    this.secondLine = secondLine;
    this.thirdCircle = thirdCircle;
    this.thirdLabel = thirdLabel;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlMetroprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, the same as calling inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlMetroprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here. Adding the view to parent is left
    // to the branch below.
    View root = inflater.inflate(R.layout.control_metroprogressbar, parent, false);
    // With attachToParent true, parent must not be null or addView throws. The view is added
    // before bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlMetroprogressbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Lookups run in alphabetical field order, not layout order, so when several views are
    // missing, the reported one is the alphabetically first, e.g. first_circle before third_line.
    missingId: {
      id = R.id.first_circle;
      ImageView firstCircle = rootView.findViewById(id);
      if (firstCircle == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.first_line;
      View firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.fourth_circle;
      ImageView fourthCircle = rootView.findViewById(id);
      if (fourthCircle == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.second_circle;
      ImageView secondCircle = rootView.findViewById(id);
      if (secondCircle == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_circle;
      ImageView thirdCircle = rootView.findViewById(id);
      if (thirdCircle == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_line;
      View thirdLine = rootView.findViewById(id);
      if (thirdLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ControlMetroprogressbarBinding((ConstraintLayout) rootView, firstCircle, firstLabel,
          firstLine, fourthCircle, fourthLabel, secondCircle, secondLabel, secondLine, thirdCircle,
          thirdLabel, thirdLine);
    }
    // Resolves the failed numeric id to its "package:type/entry" name for the message. If the id
    // has no name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
