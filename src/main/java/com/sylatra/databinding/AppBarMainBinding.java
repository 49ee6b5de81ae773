/*
 * Binds the app_bar_main layout, whose top is a RelativeLayout, to typed fields. The fields cover
 * an AppBarLayout, a Toolbar with its title view, a SearchView, a Button, a RelativeLayout
 * container, a FrameLayout, an ImageView, a ViewPagerCustomDuration and two plain views. Callers
 * either inflate the layout or pass an existing tree to bind. bind looks up all eleven child ids
 * in order and constructs the binding only when none is missing; otherwise it throws a
 * NullPointerException that names the missing id. The fields are final and never change after
 * construction.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylatra.R;
import com.sylatra.views.customWidget.RobotoSlabFontTextView;
import com.sylatra.views.customWidget.ViewPagerCustomDuration;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnAppbarSubscribe;

  @NonNull
  public final RelativeLayout containerAds;

  /**
   * Typed as a plain View, so the lookup only checks that some view has this id, whatever its
   * class.
   */
  @NonNull
  public final View fakeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView logoSenenew;

  @NonNull
  public final SearchView rechercheView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSep;

  @NonNull
  public final RobotoSlabFontTextView toolbarTitle;

  @NonNull
  public final ViewPagerCustomDuration viewpager;

  private AppBarMainBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnAppbarSubscribe, @NonNull RelativeLayout containerAds,
      @NonNull View fakeView, @NonNull FrameLayout fragmentContainer, @NonNull ImageView logoSenenew,
      @NonNull SearchView rechercheView, @NonNull Toolbar toolbar, @NonNull View toolbarSep,
      @NonNull RobotoSlabFontTextView toolbarTitle, @NonNull ViewPagerCustomDuration viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAppbarSubscribe = btnAppbarSubscribe;
    this.containerAds = containerAds;
    this.fakeView = fakeView;
    this.fragmentContainer = fragmentContainer;
    this.logoSenenew = logoSenenew;
    this.rechercheView = rechercheView;
    this.toolbar = toolbar;
    this.toolbarSep = toolbarSep;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root view is not attached and receives no container layout parameters;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; attachment happens just below,
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view that was not found. The
    // views found before it are discarded, and the error path reports exactly one id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_appbar_subscribe;
      Button btnAppbarSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnAppbarSubscribe == null) {
        break missingId;
      }

      id = R.id.container_ads;
      RelativeLayout containerAds = ViewBindings.findChildViewById(rootView, id);
      if (containerAds == null) {
        break missingId;
      }

      id = R.id.fake_view;
      View fakeView = ViewBindings.findChildViewById(rootView, id);
      if (fakeView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.logoSenenew;
      ImageView logoSenenew = ViewBindings.findChildViewById(rootView, id);
      if (logoSenenew == null) {
        break missingId;
      }

      id = R.id.rechercheView;
      // The field is typed as the platform android.widget.SearchView, so the layout must use that
      // class under this id or the assignment fails with ClassCastException.
      SearchView rechercheView = ViewBindings.findChildViewById(rootView, id);
      if (rechercheView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_sep;
      View toolbarSep = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSep == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      RobotoSlabFontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPagerCustomDuration viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the bound view to be a
      // RelativeLayout.
      return new AppBarMainBinding((RelativeLayout) rootView, appBar, btnAppbarSubscribe,
          containerAds, fakeView, fragmentContainer, logoSenenew, rechercheView, toolbar,
          toolbarSep, toolbarTitle, viewpager);
    }
    // Runs only after a break, when id holds the missing view's id; getResourceName turns that id
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
