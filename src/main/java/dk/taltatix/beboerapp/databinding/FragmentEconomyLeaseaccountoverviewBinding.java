/*
 * Gives code typed access to the views of the lease-account overview layout. The inflate overloads
 * create the layout and hand its root to bind, while bind can also be called on a root that
 * already exists. bind finds each required view in a fixed order and either returns a binding
 * whose final fields point at those views or throws, naming the first id that was absent.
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
 * Generated class from R.layout.fragment_economy_leaseaccountoverview
 */
public final class FragmentEconomyLeaseaccountoverviewBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast to LinearLayout in bind and returned by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView balance;
    public final LinearLayout detailsButton;
    public final TextView detailsText;
    public final LinearLayout earlierPaymentsLayout;
    /**
     * Unlike list, which uses the platform id, this TextView is found under the app's own
     * R.id.empty.
     */
    public final TextView empty;
    public final ImageView emptyIcon;
    /**
     * Looked up by android.R.id.list, so the layout must keep that platform id on a RecyclerView.
     */
    public final RecyclerView list;
    public final TextView monthHeader;
    public final TextView nothingToDisplay;
    public final SwipeRefreshLayout refreshView;
    public final TextView upcomingDate;
    public final TextView upcomingPayment;
    public final LinearLayout whiteId;
    public final LinearLayout widgetContainer;
    public final ImageView widgetIcon;
    public final RecyclerView widgetList;

    /**
     * Only bind calls this, after checking every view for null. Arguments must stay in the order
     * bind passes them, because several parameters share a type and a swap would still compile.
     */
    private FragmentEconomyLeaseaccountoverviewBinding(LinearLayout rootView, TextView balance,
            LinearLayout detailsButton, TextView detailsText, LinearLayout earlierPaymentsLayout,
            TextView empty, ImageView emptyIcon, RecyclerView list, TextView monthHeader,
            TextView nothingToDisplay, SwipeRefreshLayout refreshView, TextView upcomingDate,
            TextView upcomingPayment, LinearLayout whiteId, LinearLayout widgetContainer,
            ImageView widgetIcon, RecyclerView widgetList) {
        this.rootView = rootView;
        this.balance = balance;
        this.detailsButton = detailsButton;
        this.detailsText = detailsText;
        this.earlierPaymentsLayout = earlierPaymentsLayout;
        this.empty = empty;
        this.emptyIcon = emptyIcon;
        this.list = list;
        this.monthHeader = monthHeader;
        this.nothingToDisplay = nothingToDisplay;
        this.refreshView = refreshView;
        this.upcomingDate = upcomingDate;
        this.upcomingPayment = upcomingPayment;
        this.whiteId = whiteId;
        this.widgetContainer = widgetContainer;
        this.widgetIcon = widgetIcon;
        this.widgetList = widgetList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must attach getRoot() to a container itself.
     */
    public static FragmentEconomyLeaseaccountoverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEconomyLeaseaccountoverviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout root that bind expects.
        // Attaching happens afterwards through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_economy_leaseaccountoverview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants. The first null result ends the search and
     * goes to the error path, so only the earliest missing id in this order is reported. rootView
     * must be a LinearLayout, or the final cast fails.
     */
    public static FragmentEconomyLeaseaccountoverviewBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that could not be
        // found.
        int id;
        missingId: {
            id = R.id.balance;
            TextView balance = rootView.findViewById(id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.details_button;
            LinearLayout detailsButton = rootView.findViewById(id);
            if (detailsButton == null) {
                break missingId;
            }

            id = R.id.details_text;
            TextView detailsText = rootView.findViewById(id);
            if (detailsText == null) {
                break missingId;
            }

            id = R.id.earlier_payments_layout;
            LinearLayout earlierPaymentsLayout = rootView.findViewById(id);
            if (earlierPaymentsLayout == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            ImageView emptyIcon = rootView.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = android.R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.month_header;
            TextView monthHeader = rootView.findViewById(id);
            if (monthHeader == null) {
                break missingId;
            }

            id = R.id.nothing_to_display;
            TextView nothingToDisplay = rootView.findViewById(id);
            if (nothingToDisplay == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            SwipeRefreshLayout refreshView = rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.upcoming_date;
            TextView upcomingDate = rootView.findViewById(id);
            if (upcomingDate == null) {
                break missingId;
            }

            id = R.id.upcoming_payment;
            TextView upcomingPayment = rootView.findViewById(id);
            if (upcomingPayment == null) {
                break missingId;
            }

            id = R.id.white_id;
            LinearLayout whiteId = rootView.findViewById(id);
            if (whiteId == null) {
                break missingId;
            }

            id = R.id.widget_container;
            LinearLayout widgetContainer = rootView.findViewById(id);
            if (widgetContainer == null) {
                break missingId;
            }

            id = R.id.widget_icon;
            ImageView widgetIcon = rootView.findViewById(id);
            if (widgetIcon == null) {
                break missingId;
            }

            id = R.id.widget_list;
            RecyclerView widgetList = rootView.findViewById(id);
            if (widgetList == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view.
            return new FragmentEconomyLeaseaccountoverviewBinding((LinearLayout) rootView, balance,
                    detailsButton, detailsText, earlierPaymentsLayout, empty, emptyIcon, list,
                    monthHeader, nothingToDisplay, refreshView, upcomingDate, upcomingPayment,
                    whiteId, widgetContainer, widgetIcon, widgetList);
        }
        // Converts the failed id into its full resource name, of the form package:type/entry, and
        // reports it as a NullPointerException whose message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
