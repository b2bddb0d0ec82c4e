/*
 * Gives typed access to the header TextView and the RecyclerView of the
 * dialog_lease_account_overview layout, whose root is a LinearLayout. Inflating through either
 * overload runs bind, which looks up header first and then list. bind throws, naming the first
 * view it cannot find, and otherwise returns a binding with both fields set.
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

public final class DialogLeaseAccountOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView list;

  /**
   * Private; only bind builds instances, and only after checking that both views exist.
   */
  private DialogLeaseAccountOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaseAccountOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params without attaching; addView runs only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DialogLeaseAccountOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lease_account_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaseAccountOverviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Unlike header, the list uses the platform constant android.R.id.list, so the RecyclerView
      // in the layout must carry that id.
      id = android.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new DialogLeaseAccountOverviewBinding((LinearLayout) rootView, header, list);
    }
    // Example: with header present and no view carrying android.R.id.list, id holds that constant,
    // and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
