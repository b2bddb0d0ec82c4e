/*
 * Binds the economy screen layout, rooted in a ScrollView, to eleven views: balance and content
 * texts, a details row, a RecyclerView, and an upcoming-payment widget with date, amount and icon.
 * Both inflate overloads inflate R.layout.fragment_economy and pass the root to bind. bind checks
 * every view in a fixed order and either returns an instance holding all of them or throws for the
 * first absent id. A ScrollView accepts only one direct child, so these views are found as
 * descendants beneath that child.
 */
package dk.taltatix.beboerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import dk.taltatix.beboerapp.R;

public final class FragmentEconomyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView balance;

  /**
   * description is bound as a LinearLayout container, not a text view, so its text lives in child
   * views that are not bound here.
   */
  @NonNull
  public final LinearLayout description;

  /**
   * detailsButton is a LinearLayout, not a Button, so click handling attaches to the whole row
   * container.
   */
  @NonNull
  public final LinearLayout detailsButton;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView economyContent;

  /**
   * The binding sets no layout manager or adapter, and a RecyclerView shows no items until both
   * are given.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView upcomingDate;

  @NonNull
  public final LinearLayout upcomingLinearLayout;

  @NonNull
  public final TextView upcomingPayment;

  @NonNull
  public final LinearLayout upcomingRentWidget;

  @NonNull
  public final ImageView widgetIcon;

  /**
   * Private, so every instance comes from bind with all eleven references already checked as
   * non-null.
   */
  private FragmentEconomyBinding(@NonNull ScrollView rootView, @NonNull TextView balance,
      @NonNull LinearLayout description, @NonNull LinearLayout detailsButton,
      @NonNull TextView detailsText, @NonNull TextView economyContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView upcomingDate,
      @NonNull LinearLayout upcomingLinearLayout, @NonNull TextView upcomingPayment,
      @NonNull LinearLayout upcomingRentWidget, @NonNull ImageView widgetIcon) {
    this.rootView = rootView;
    this.balance = balance;
    this.description = description;
    this.detailsButton = detailsButton;
    this.detailsText = detailsText;
    this.economyContent = economyContent;
    this.recyclerView = recyclerView;
    this.upcomingDate = upcomingDate;
    this.upcomingLinearLayout = upcomingLinearLayout;
    this.upcomingPayment = upcomingPayment;
    this.upcomingRentWidget = upcomingRentWidget;
    this.widgetIcon = widgetIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEconomyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEconomyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's own root; attaching happens only
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_economy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEconomyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The eleven lookups follow the field order. For example, if recycler_view and widget_icon are
    // both missing, the break at recycler_view leaves id equal to R.id.recycler_view. widget_icon
    // is then never looked up, so only recycler_view is reported.
    missingId: {
      id = R.id.balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = rootView.findViewById(id);
      if (description == null) {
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

      id = R.id.upcoming_date;
      TextView upcomingDate = rootView.findViewById(id);
      if (upcomingDate == null) {
        break missingId;
      }

      // The lookup uses the id upcoming_linearLayout with its mixed case, which must match the
      // layout's id exactly.
      id = R.id.upcoming_linearLayout;
      LinearLayout upcomingLinearLayout = rootView.findViewById(id);
      if (upcomingLinearLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_payment;
      TextView upcomingPayment = rootView.findViewById(id);
      if (upcomingPayment == null) {
        break missingId;
      }

      id = R.id.upcoming_rent_widget;
      LinearLayout upcomingRentWidget = rootView.findViewById(id);
      if (upcomingRentWidget == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = rootView.findViewById(id);
      if (widgetIcon == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentEconomyBinding((ScrollView) rootView, balance, description, detailsButton,
          detailsText, economyContent, recyclerView, upcomingDate, upcomingLinearLayout,
          upcomingPayment, upcomingRentWidget, widgetIcon);
    }
    // The message names the first absent view, e.g. "Missing required view with ID:
    // dk.taltatix.beboerapp:id/widget_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout no longer matches this binding; no partially
    // bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
