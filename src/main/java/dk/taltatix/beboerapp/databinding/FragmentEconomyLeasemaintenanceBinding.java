/*
 * Gives code typed access to the views of the lease-maintenance layout. The inflate overloads
 * build the layout and pass its root to bind, which finds the required views in a fixed order.
 * bind then either returns a binding with final fields pointing at those views or throws, naming
 * the first id it could not find.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Generated class from R.layout.fragment_economy_leasemaintenance
 */
public final class FragmentEconomyLeasemaintenanceBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout balanceContainer;
    public final TextView balanceText;
    public final LinearLayout empty;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final TextView insideMaintenanceHeader;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshView;

    /**
     * Private and reached only from bind, after all eight views were confirmed non-null. The
     * argument order must match bind's call.
     */
    private FragmentEconomyLeasemaintenanceBinding(LinearLayout rootView,
            LinearLayout balanceContainer, TextView balanceText, LinearLayout empty,
            ImageView emptyIcon, TextView emptyText, TextView insideMaintenanceHeader,
            RecyclerView list, SwipeRefreshLayout refreshView) {
        this.rootView = rootView;
        this.balanceContainer = balanceContainer;
        this.balanceText = balanceText;
        this.empty = empty;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.insideMaintenanceHeader = insideMaintenanceHeader;
        this.list = list;
        this.refreshView = refreshView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEconomyLeasemaintenanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind receives the layout root. A true attachToParent then
     * adds that root to parent, which must not be null in that case.
     */
    public static FragmentEconomyLeasemaintenanceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_economy_leasemaintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so only that id is reported.
     * rootView must be a LinearLayout for the final cast to succeed.
     */
    public static FragmentEconomyLeasemaintenanceBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.balance_container;
            LinearLayout balanceContainer = rootView.findViewById(id);
            if (balanceContainer == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = rootView.findViewById(id);
            if (balanceText == null) {
                break missingId;
            }

            // empty and list use platform ids from android.R. A failure on either is reported
            // under the android package name, such as android:id/empty.
            id = android.R.id.empty;
            LinearLayout empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            ImageView emptyIcon = rootView.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.inside_maintenance_header;
            TextView insideMaintenanceHeader = rootView.findViewById(id);
            if (insideMaintenanceHeader == null) {
                break missingId;
            }

            id = android.R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            SwipeRefreshLayout refreshView = rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view.
            return new FragmentEconomyLeasemaintenanceBinding((LinearLayout) rootView,
                    balanceContainer, balanceText, empty, emptyIcon, emptyText,
                    insideMaintenanceHeader, list, refreshView);
        }
        // id still holds the lookup that failed. Its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
