/*
 * Wires the main screen's layout into MainActivity. Toolbar pieces, the drawer and its list, the
 * view pager, the fragment container, the search view, user info and the app bar login and
 * subscribe buttons all land in activity fields. Seven views get debounced click listeners that
 * call openSearch, openSettings, openFavoris, login, subscribe, logout and disableTouch. Lookups
 * run top to bottom and stop at the first missing or mistyped view with an exception, leaving
 * later fields unset. unbind then nulls the sixteen fields and detaches the seven listeners; it
 * must follow a successful construction and run only once.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatra.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Click targets are kept here as plain View references. Five of them are also cast into activity
   * fields, but those fields are cleared separately, so unbind needs these references to detach
   * the listeners.
   */
  private View mSearchMenuView;

  private View mSettingsMenuView;

  private View mFavorisMenuView;

  private View mBtnLoginView;

  private View mBtnSubscribeView;

  private View mLogoutView;

  private View mRootTouchView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the content view must be set first or the toolbar
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // toolbar_sep uses the untyped lookup, so any kind of View with that id satisfies it.
    target.toolbar_sep = Utils.findRequiredView(source, R.id.toolbar_sep, "field 'toolbar_sep'");
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mDrawerList'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLogoSylatra = Utils.findRequiredViewAsType(source, R.id.logoSenenew, "field 'mLogoSylatra'", ImageView.class);
    // The menu row is fetched once as a View, cast to RelativeLayout for the field, and the uncast
    // reference is kept for unbind; a non-RelativeLayout with this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.search_menu, "field 'mSearchMenu' and method 'openSearch'");
    target.mSearchMenu = Utils.castView(view, R.id.search_menu, "field 'mSearchMenu'", RelativeLayout.class);
    mSearchMenuView = view;
    // Debounced clicks share one enable flag across all such listeners, so a tap on search briefly
    // ignores taps on the other menu rows as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_menu, "field 'mSettingsMenu' and method 'openSettings'");
    target.mSettingsMenu = Utils.castView(view, R.id.settings_menu, "field 'mSettingsMenu'", RelativeLayout.class);
    mSettingsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.favoris_menu, "field 'mFavorisMenu' and method 'openFavoris'");
    target.mFavorisMenu = Utils.castView(view, R.id.favoris_menu, "field 'mFavorisMenu'", RelativeLayout.class);
    mFavorisMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFavoris();
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rechercheView, "field 'mSearchView'", SearchView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mLayoutUserInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_appbar_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_appbar_login, "field 'mBtnLogin'", ImageView.class);
    mBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appbar_subscribe, "field 'mBtnSubscribe' and method 'subscribe'");
    target.mBtnSubscribe = Utils.castView(view, R.id.btn_appbar_subscribe, "field 'mBtnSubscribe'", Button.class);
    mBtnSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscribe();
      }
    });
    // logout and root_view have no activity field, so the binding holds their only stored
    // references.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    // A click on root_view that no child consumes calls disableTouch.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'disableTouch'");
    mRootTouchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disableTouch();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, because target is nulled before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.toolbar_sep = null;
    target.mDrawerList = null;
    target.mDrawerLayout = null;
    target.mViewPager = null;
    target.mLogoSylatra = null;
    target.mSearchMenu = null;
    target.mSettingsMenu = null;
    target.mFavorisMenu = null;
    target.fragmentContainer = null;
    target.mSearchView = null;
    target.mEmail = null;
    target.mLayoutUserInfo = null;
    target.mBtnLogin = null;
    target.mBtnSubscribe = null;

    // Removing the listeners matters because each anonymous listener captures the activity;
    // leaving them would keep it reachable from these views.
    mSearchMenuView.setOnClickListener(null);
    mSearchMenuView = null;
    mSettingsMenuView.setOnClickListener(null);
    mSettingsMenuView = null;
    mFavorisMenuView.setOnClickListener(null);
    mFavorisMenuView = null;
    mBtnLoginView.setOnClickListener(null);
    mBtnLoginView = null;
    mBtnSubscribeView.setOnClickListener(null);
    mBtnSubscribeView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    mRootTouchView.setOnClickListener(null);
    mRootTouchView = null;
  }
}
