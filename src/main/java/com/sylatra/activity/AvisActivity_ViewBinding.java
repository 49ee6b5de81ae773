/*
 * Finds the avis screen's views by id inside a root view and stores them in the activity's fields.
 * It also wires the profile and add-comment buttons to openProfileScreen and writeComment. The
 * constructor must run once the layout is in place. unbind must then be called at most once to
 * drop every reference the binding set up.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatra.R;

public class AvisActivity_ViewBinding implements Unbinder {
  private AvisActivity target;

  private View mButtonProfileView;

  private View mButtonAddCommentView;

  /**
   * Searches the window's decor view, so it only works after the activity has set its content
   * view; called earlier, the first required lookup throws.
   */
  public AvisActivity_ViewBinding(AvisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AvisActivity_ViewBinding(final AvisActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listViewAvis, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.textViewLastUpdate, "field 'mLastUpdate'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLogoSylatra = Utils.findRequiredViewAsType(source, R.id.logoSenenew, "field 'mLogoSylatra'", ImageView.class);
    View view;
    // The profile button is both a field and a click target, so it is looked up once as a plain
    // View, then cast to ImageView for the field, while the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.buttonProfil, "field 'mButtonProfile' and method 'openProfileScreen'");
    target.mButtonProfile = Utils.castView(view, R.id.buttonProfil, "field 'mButtonProfile'", ImageView.class);
    mButtonProfileView = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables clicks, so a
    // quick double tap opens the profile screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProfileScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAddComment, "method 'writeComment'");
    mButtonAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeComment();
      }
    });
  }

  @Override
  public void unbind() {
    AvisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.mListView = null;
    target.progressBar = null;
    target.mLastUpdate = null;
    target.mSwipeRefreshLayout = null;
    target.mLogoSylatra = null;
    target.mButtonProfile = null;

    // Listeners are removed because each one captured the activity, which would otherwise stay
    // reachable through the view.
    mButtonProfileView.setOnClickListener(null);
    mButtonProfileView = null;
    mButtonAddCommentView.setOnClickListener(null);
    mButtonAddCommentView = null;
  }
}
