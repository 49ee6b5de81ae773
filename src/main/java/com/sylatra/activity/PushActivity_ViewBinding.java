/*
 * Looks up the push screen's toolbar, title, logo and two RelativeLayout containers and stores
 * them in the activity, with no click handling. unbind nulls the five fields once; a second call
 * throws.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatra.R;

public class PushActivity_ViewBinding implements Unbinder {
  private PushActivity target;

  public PushActivity_ViewBinding(PushActivity target) {
    // Uses the window's decor view, so the layout must be set before binding or the toolbar lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public PushActivity_ViewBinding(PushActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mLogoSylatra = Utils.findRequiredViewAsType(source, R.id.logoSenenew, "field 'mLogoSylatra'", ImageView.class);
    // root and content must both be RelativeLayouts; any other type with these ids makes the
    // lookup throw.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.mLogoSylatra = null;
    target.mRoot = null;
    target.mContent = null;
  }
}
