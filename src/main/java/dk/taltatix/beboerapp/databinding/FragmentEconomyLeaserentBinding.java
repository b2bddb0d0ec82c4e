/*
 * Gathers the views of the fragment_economy_leaserent layout into one object with a typed public
 * field per view, so a fragment can reach them without its own lookups. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up the six child views by id in a fixed
 * order and stops at the first one that is absent, naming it in the exception. When all six are
 * found, the private constructor stores them next to the ScrollView root that getRoot returns.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentEconomyLeaserentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final Button buttonLeaseaccountoverview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout graphContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rentContainer;

  /**
   * Private, so an instance can come only from bind. bind passes every field in after checking
   * that none is null.
   */
  private FragmentEconomyLeaserentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout balanceContainer, @NonNull Button buttonLeaseaccountoverview,
      @NonNull LinearLayout content, @NonNull RelativeLayout graphContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rentContainer) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.buttonLeaseaccountoverview = buttonLeaseaccountoverview;
    this.content = content;
    this.graphContainer = graphContainer;
    this.progressBar = progressBar;
    this.rentContainer = rentContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEconomyLeaserentBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent. The root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyLeaserentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root and not the
    // parent. Attaching is done by hand below, and with attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_economy_leaserent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEconomyLeaserentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.balance_container;
      // findViewById searches rootView itself and its descendants. The found view is cast to the
      // declared type, so a view of another class under this id throws ClassCastException.
      LinearLayout balanceContainer = rootView.findViewById(id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.button_leaseaccountoverview;
      Button buttonLeaseaccountoverview = rootView.findViewById(id);
      if (buttonLeaseaccountoverview == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.graph_container;
      RelativeLayout graphContainer = rootView.findViewById(id);
      if (graphContainer == null) {
        break missingId;
      }

      // This id comes from dk.taltatix.beboerapp.akfbolig.R rather than the app's own R. The
      // layout's progress bar must resolve to that same value.
      id = dk.taltatix.beboerapp.akfbolig.R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rent_container;
      LinearLayout rentContainer = rootView.findViewById(id);
      if (rentContainer == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that is itself a ScrollView; any other root throws
      // ClassCastException here.
      return new FragmentEconomyLeaserentBinding((ScrollView) rootView, balanceContainer,
          buttonLeaseaccountoverview, content, graphContainer, progressBar, rentContainer);
    }
    // Reached only through a break, with id holding the first missing id in lookup order. For
    // example, if graph_container is absent, the first three lookups succeed and the message ends
    // with graph_container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
