/*
 * Connects the subscription screen's buttons to the activity. The bottom text opens login, three
 * plan buttons call subscribeYear, subscribeMonth and subscribeSemestre, and a close button calls
 * close. Only mTextBottom is stored in the activity; the other four views are kept solely by this
 * binding so their listeners can be detached in unbind. unbind must follow construction exactly
 * once.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatra.R;

public class BillingSubscriptionActivity_ViewBinding implements Unbinder {
  private BillingSubscriptionActivity target;

  private View mTextBottomView;

  private View mBillingYearView;

  private View mBillingMonthView;

  private View mBillingSemestreView;

  private View mBtnCloseView;

  public BillingSubscriptionActivity_ViewBinding(BillingSubscriptionActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BillingSubscriptionActivity_ViewBinding(final BillingSubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing text_bottom id
    // produces an exception message that points at both.
    view = Utils.findRequiredView(source, R.id.text_bottom, "field 'mTextBottom' and method 'showLoginScreen'");
    target.mTextBottom = Utils.castView(view, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
    mTextBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoginScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_year, "method 'subscribeYear'");
    mBillingYearView = view;
    // Each plan listener debounces taps, so a quick double tap on a plan button triggers one
    // subscribe call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_month, "method 'subscribeMonth'");
    mBillingMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.billing_semestre, "method 'subscribeSemestre'");
    mBillingSemestreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribeSemestre();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    mBtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    BillingSubscriptionActivity target = this.target;
    // A second unbind fails here because target was nulled on the first pass, before any field was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextBottom = null;

    mTextBottomView.setOnClickListener(null);
    mTextBottomView = null;
    mBillingYearView.setOnClickListener(null);
    mBillingYearView = null;
    mBillingMonthView.setOnClickListener(null);
    mBillingMonthView = null;
    mBillingSemestreView.setOnClickListener(null);
    mBillingSemestreView = null;
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
  }
}
