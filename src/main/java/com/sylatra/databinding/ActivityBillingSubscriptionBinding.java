/*
 * Maps the activity_billing_subscription view tree, rooted at a ConstraintLayout, onto typed
 * fields: two Buttons, a LinearLayout, two ImageViews and a CustomFontTextView. Callers either
 * inflate the layout, which then calls bind, or call bind directly on a view they already
 * inflated. bind checks the six children one by one in a fixed order. Only when all are present
 * does it call the private constructor; otherwise it throws on the first absent one.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ActivityBillingSubscriptionBinding implements ViewBinding {

  @NonNull

  private final ConstraintLayout rootView;

  @NonNull
  public final Button billingMonth;

  @NonNull
  public final Button billingYear;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgIntro;

  @NonNull
  public final CustomFontTextView title;

  private ActivityBillingSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button billingMonth, @NonNull Button billingYear,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView btnClose,
      @NonNull ImageView imgIntro, @NonNull CustomFontTextView title) {

    this.rootView = rootView;

    this.billingMonth = billingMonth;

    this.billingYear = billingYear;

    this.bottomLayout = bottomLayout;

    this.btnClose = btnClose;

    this.imgIntro = imgIntro;

    this.title = title;

  }

  @NonNull

  @Override

  public ConstraintLayout getRoot() {

    return rootView;

  }

  @NonNull

  public static ActivityBillingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {

    // Inflates detached and without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);

  }

  @NonNull

  public static ActivityBillingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflation never attaches; parent, if given, only shapes the layout params. The explicit
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_billing_subscription, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }

  @NonNull

  public static ActivityBillingSubscriptionBinding bind(@NonNull View rootView) {

    int id;

    // Lookups run in this order: billing_month, billing_year, bottom_layout, btn_close, img_intro,
    // title. If both billing_month and title are missing, the first check breaks out, and only
    // billing_month is reported.
    missingId: {

      id = R.id.billing_month;

      Button billingMonth = ViewBindings.findChildViewById(rootView, id);

      if (billingMonth == null) {

        break missingId;

      }

      id = R.id.billing_year;

      Button billingYear = ViewBindings.findChildViewById(rootView, id);

      if (billingYear == null) {

        break missingId;

      }

      id = R.id.bottom_layout;

      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);

      if (bottomLayout == null) {

        break missingId;

      }

      id = R.id.btn_close;

      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);

      if (btnClose == null) {

        break missingId;

      }

      id = R.id.img_intro;

      ImageView imgIntro = ViewBindings.findChildViewById(rootView, id);

      if (imgIntro == null) {

        break missingId;

      }

      id = R.id.title;

      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);

      if (title == null) {

        break missingId;

      }

      // The cast requires the root to be a ConstraintLayout, matching the type returned by
      // getRoot().
      return new ActivityBillingSubscriptionBinding((ConstraintLayout) rootView, billingMonth,

          billingYear, bottomLayout, btnClose, imgIntro, title);

    }

    // Only reached through a break, so id always holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
