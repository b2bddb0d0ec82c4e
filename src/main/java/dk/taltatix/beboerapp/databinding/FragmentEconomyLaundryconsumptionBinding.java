/*
 * Gives code typed access to the views of the laundry-consumption layout, so callers read fields
 * instead of searching the view tree themselves. A caller either inflates the layout through one
 * of the inflate overloads, which pass the new root to bind, or hands an already inflated root
 * straight to bind. bind looks each view up once, in a fixed order, and then either builds the
 * binding or throws an exception naming the first id it could not find. All fields are final and
 * set only in the private constructor, so one binding stays tied to the single view tree it was
 * built from.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

/**
 * Generated class from R.layout.fragment_economy_laundryconsumption
 */
public final class FragmentEconomyLaundryconsumptionBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts whatever view it receives to LinearLayout before storing
     * it here, and getRoot hands it back unchanged.
     */
    private final LinearLayout rootView;

    /**
     * The twelve container and text pairs, such as jan with janText and apr with aprText, follow
     * one pattern: the text field's id is the container's id with a _text suffix, for example
     * R.id.apr and R.id.apr_text.
     */
    public final LinearLayout apr;
    public final TextView aprText;
    public final LinearLayout aug;
    public final TextView augText;
    public final RelativeLayout barchart;
    public final LinearLayout bars;
    public final LinearLayout dec;
    public final TextView decText;
    /**
     * Looked up by the platform id android.R.id.empty rather than an app id, unlike emptyIcon and
     * emptyText, which use R.id.empty_icon and R.id.empty_text.
     */
    public final LinearLayout empty;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final LinearLayout feb;
    public final TextView febText;
    public final LinearLayout jan;
    public final TextView janText;
    public final LinearLayout jul;
    public final TextView julText;
    public final LinearLayout jun;
    public final TextView junText;
    /**
     * Found under the platform id android.R.id.list, so the layout must keep exactly that id on a
     * RecyclerView for bind to succeed.
     */
    public final RecyclerView list;
    public final LinearLayout mar;
    public final TextView marText;
    public final LinearLayout may;
    public final TextView mayText;
    public final LinearLayout monthFooter;
    public final TextView monthHeader;
    public final ImageView nextYear;
    public final LinearLayout nov;
    public final TextView novText;
    public final LinearLayout oct;
    public final TextView octText;
    public final LinearLayout p0Layout;
    public final LinearLayout p100Layout;
    public final ImageView prevYear;
    /**
     * The five procent fields drop the underscore of their ids, so procent0 comes from
     * R.id.procent_0 and procent100 from R.id.procent_100.
     */
    public final TextView procent0;
    public final TextView procent100;
    public final TextView procent25;
    public final TextView procent50;
    public final TextView procent75;
    public final SwipeRefreshLayout refreshView;
    public final LinearLayout sep;
    public final TextView sepText;
    public final TextView year;

    /**
     * Private, so instances come only from bind, which has already rejected any null view before
     * calling here. The argument order must match the call in bind exactly: many parameters share
     * a type, so two swapped arguments would still compile but would wire the wrong views.
     */
    private FragmentEconomyLaundryconsumptionBinding(LinearLayout rootView, LinearLayout apr,
            TextView aprText, LinearLayout aug, TextView augText, RelativeLayout barchart,
            LinearLayout bars, LinearLayout dec, TextView decText, LinearLayout empty,
            ImageView emptyIcon, TextView emptyText, LinearLayout feb, TextView febText,
            LinearLayout jan, TextView janText, LinearLayout jul, TextView julText, LinearLayout jun,
            TextView junText, RecyclerView list, LinearLayout mar, TextView marText, LinearLayout may,
            TextView mayText, LinearLayout monthFooter, TextView monthHeader, ImageView nextYear,
            LinearLayout nov, TextView novText, LinearLayout oct, TextView octText,
            LinearLayout p0Layout, LinearLayout p100Layout, ImageView prevYear, TextView procent0,
            TextView procent100, TextView procent25, TextView procent50, TextView procent75,
            SwipeRefreshLayout refreshView, LinearLayout sep, TextView sepText, TextView year) {
        this.rootView = rootView;
        this.apr = apr;
        this.aprText = aprText;
        this.aug = aug;
        this.augText = augText;
        this.barchart = barchart;
        this.bars = bars;
        this.dec = dec;
        this.decText = decText;
        this.empty = empty;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.feb = feb;
        this.febText = febText;
        this.jan = jan;
        this.janText = janText;
        this.jul = jul;
        this.julText = julText;
        this.jun = jun;
        this.junText = junText;
        this.list = list;
        this.mar = mar;
        this.marText = marText;
        this.may = may;
        this.mayText = mayText;
        this.monthFooter = monthFooter;
        this.monthHeader = monthHeader;
        this.nextYear = nextYear;
        this.nov = nov;
        this.novText = novText;
        this.oct = oct;
        this.octText = octText;
        this.p0Layout = p0Layout;
        this.p100Layout = p100Layout;
        this.prevYear = prevYear;
        this.procent0 = procent0;
        this.procent100 = procent100;
        this.procent25 = procent25;
        this.procent50 = procent50;
        this.procent75 = procent75;
        this.refreshView = refreshView;
        this.sep = sep;
        this.sepText = sepText;
        this.year = year;
    }

    /**
     * Returns the LinearLayout that was passed to bind. When the binding was made through inflate,
     * this is the outermost view of the inflated layout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere. The caller must add getRoot() to a hierarchy itself.
     */
    public static FragmentEconomyLaundryconsumptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEconomyLaundryconsumptionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always asked not to attach. A parent, if given, still supplies layout
        // parameters for the root, and the call returns the layout's own root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_economy_laundryconsumption, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each id in turn and stops at the first one that is
     * absent, so a layout missing several views reports only the earliest in this order, from apr
     * through to year. rootView must itself be a LinearLayout, or the cast in the final return
     * throws ClassCastException after every lookup has succeeded.
     */
    public static FragmentEconomyLaundryconsumptionBinding bind(View rootView) {
        // Holds the id being looked up. It is assigned before each findViewById so that, after a
        // break, it still names the view that was missing.
        int id;
        // Labelled block that gives every failed lookup a single exit: a break skips the return
        // and lands on the error path, so only a complete run reaches the constructor.
        missingId: {
            id = R.id.apr;
            // findViewById takes its return type from the local variable, so a view of a different
            // class under this id fails with ClassCastException rather than with the missing-view
            // message.
            LinearLayout apr = rootView.findViewById(id);
            if (apr == null) {
                break missingId;
            }

            id = R.id.apr_text;
            TextView aprText = rootView.findViewById(id);
            if (aprText == null) {
                break missingId;
            }

            id = R.id.aug;
            LinearLayout aug = rootView.findViewById(id);
            if (aug == null) {
                break missingId;
            }

            id = R.id.aug_text;
            TextView augText = rootView.findViewById(id);
            if (augText == null) {
                break missingId;
            }

            id = R.id.barchart;
            RelativeLayout barchart = rootView.findViewById(id);
            if (barchart == null) {
                break missingId;
            }

            id = R.id.bars;
            LinearLayout bars = rootView.findViewById(id);
            if (bars == null) {
                break missingId;
            }

            id = R.id.dec;
            LinearLayout dec = rootView.findViewById(id);
            if (dec == null) {
                break missingId;
            }

            id = R.id.dec_text;
            TextView decText = rootView.findViewById(id);
            if (decText == null) {
                break missingId;
            }

            // Because this id belongs to the android package, a failure here is reported under the
            // platform's resource name, such as android:id/empty, rather than under the app
            // package.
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

            id = R.id.feb;
            LinearLayout feb = rootView.findViewById(id);
            if (feb == null) {
                break missingId;
            }

            id = R.id.feb_text;
            TextView febText = rootView.findViewById(id);
            if (febText == null) {
                break missingId;
            }

            id = R.id.jan;
            LinearLayout jan = rootView.findViewById(id);
            if (jan == null) {
                break missingId;
            }

            id = R.id.jan_text;
            TextView janText = rootView.findViewById(id);
            if (janText == null) {
                break missingId;
            }

            id = R.id.jul;
            LinearLayout jul = rootView.findViewById(id);
            if (jul == null) {
                break missingId;
            }

            id = R.id.jul_text;
            TextView julText = rootView.findViewById(id);
            if (julText == null) {
                break missingId;
            }

            id = R.id.jun;
            LinearLayout jun = rootView.findViewById(id);
            if (jun == null) {
                break missingId;
            }

            id = R.id.jun_text;
            TextView junText = rootView.findViewById(id);
            if (junText == null) {
                break missingId;
            }

            id = android.R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.mar;
            LinearLayout mar = rootView.findViewById(id);
            if (mar == null) {
                break missingId;
            }

            id = R.id.mar_text;
            TextView marText = rootView.findViewById(id);
            if (marText == null) {
                break missingId;
            }

            id = R.id.may;
            LinearLayout may = rootView.findViewById(id);
            if (may == null) {
                break missingId;
            }

            id = R.id.may_text;
            TextView mayText = rootView.findViewById(id);
            if (mayText == null) {
                break missingId;
            }

            id = R.id.month_footer;
            LinearLayout monthFooter = rootView.findViewById(id);
            if (monthFooter == null) {
                break missingId;
            }

            id = R.id.month_header;
            TextView monthHeader = rootView.findViewById(id);
            if (monthHeader == null) {
                break missingId;
            }

            id = R.id.next_year;
            ImageView nextYear = rootView.findViewById(id);
            if (nextYear == null) {
                break missingId;
            }

            id = R.id.nov;
            LinearLayout nov = rootView.findViewById(id);
            if (nov == null) {
                break missingId;
            }

            id = R.id.nov_text;
            TextView novText = rootView.findViewById(id);
            if (novText == null) {
                break missingId;
            }

            id = R.id.oct;
            LinearLayout oct = rootView.findViewById(id);
            if (oct == null) {
                break missingId;
            }

            id = R.id.oct_text;
            TextView octText = rootView.findViewById(id);
            if (octText == null) {
                break missingId;
            }

            id = R.id.p0_layout;
            LinearLayout p0Layout = rootView.findViewById(id);
            if (p0Layout == null) {
                break missingId;
            }

            id = R.id.p100_layout;
            LinearLayout p100Layout = rootView.findViewById(id);
            if (p100Layout == null) {
                break missingId;
            }

            id = R.id.prev_year;
            ImageView prevYear = rootView.findViewById(id);
            if (prevYear == null) {
                break missingId;
            }

            id = R.id.procent_0;
            TextView procent0 = rootView.findViewById(id);
            if (procent0 == null) {
                break missingId;
            }

            id = R.id.procent_100;
            TextView procent100 = rootView.findViewById(id);
            if (procent100 == null) {
                break missingId;
            }

            id = R.id.procent_25;
            TextView procent25 = rootView.findViewById(id);
            if (procent25 == null) {
                break missingId;
            }

            id = R.id.procent_50;
            TextView procent50 = rootView.findViewById(id);
            if (procent50 == null) {
                break missingId;
            }

            id = R.id.procent_75;
            TextView procent75 = rootView.findViewById(id);
            if (procent75 == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            SwipeRefreshLayout refreshView = rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.sep;
            LinearLayout sep = rootView.findViewById(id);
            if (sep == null) {
                break missingId;
            }

            id = R.id.sep_text;
            TextView sepText = rootView.findViewById(id);
            if (sepText == null) {
                break missingId;
            }

            id = R.id.year;
            TextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            // Reached only when all 43 lookups returned non-null. The arguments follow the
            // constructor's parameter order one for one.
            return new FragmentEconomyLaundryconsumptionBinding((LinearLayout) rootView, apr, aprText,
                    aug, augText, barchart, bars, dec, decText, empty, emptyIcon, emptyText, feb,
                    febText, jan, janText, jul, julText, jun, junText, list, mar, marText, may,
                    mayText, monthFooter, monthHeader, nextYear, nov, novText, oct, octText,
                    p0Layout, p100Layout, prevYear, procent0, procent100, procent25, procent50,
                    procent75, refreshView, sep, sepText, year);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns that number into a readable name of the form package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers see a
        // missing layout view as that exception type, with the resource name in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
