/*
 * Looks up the details screen's toolbar, title and image views and stores them in the activity,
 * and routes taps on the fab to partagerArticle. unbind reverses this once, nulling the three
 * fields and detaching the fab listener.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatra.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View mFabView;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    View view;
    // The fab has no field in the activity, so this binding keeps the only reference needed to
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.fab, "method 'partagerArticle'");
    mFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.partagerArticle();
      }
    });
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.mImageView = null;

    mFabView.setOnClickListener(null);
    mFabView = null;
  }
}
