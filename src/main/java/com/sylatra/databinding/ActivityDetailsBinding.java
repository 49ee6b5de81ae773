/*
 * Maps the activity_details view tree, rooted at a RelativeLayout, onto ten typed references.
 * These include an AppBarLayout, a CollapsingToolbarLayout, a FloatingActionButton, a
 * CoordinatorLayout, a Toolbar with a CustomFontTextView title and a ViewPagerCustomDuration.
 * inflate creates the view, optionally adds it to a parent and then calls bind. bind is the only
 * path to the private constructor. It resolves nine children under the root in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with that view's resource name.
 * Every field is final and non-null once construction succeeds.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;
import com.sylatra.views.customWidget.ViewPagerCustomDuration;

public final class ActivityDetailsBinding implements ViewBinding {

  @NonNull

  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RelativeLayout containerAds;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final CoordinatorLayout fullscreenCustomContent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextView toolbarTitle;

  @NonNull
  public final ViewPagerCustomDuration viewPagerArticles;

  private ActivityDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout containerAds, @NonNull FloatingActionButton fab,
      @NonNull CoordinatorLayout fullscreenCustomContent, @NonNull ImageView image,

      @NonNull Toolbar toolbar, @NonNull CustomFontTextView toolbarTitle,

      @NonNull ViewPagerCustomDuration viewPagerArticles) {

    this.rootView = rootView;

    this.appBarLayout = appBarLayout;

    this.collapsingToolbar = collapsingToolbar;

    this.containerAds = containerAds;

    this.fab = fab;

    this.fullscreenCustomContent = fullscreenCustomContent;

    this.image = image;

    this.toolbar = toolbar;

    this.toolbarTitle = toolbarTitle;

    this.viewPagerArticles = viewPagerArticles;

  }

  @NonNull

  @Override

  public RelativeLayout getRoot() {

    return rootView;

  }

  @NonNull

  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {

    // Same as the three-argument form with no parent and no attach, so the root keeps whatever
    // layout params the XML alone gives it.
    return inflate(inflater, null, false);

  }

  @NonNull

  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Inflating with attach false but a real parent gives the root params from that parent, and
    // adding stays under this method's control. If attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_details, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    // Whether or not the root was attached, binding runs the same way, so a missing view throws
    // even after the root has been added to the parent.
    return bind(root);

  }

  @NonNull

  public static ActivityDetailsBinding bind(@NonNull View rootView) {

    int id;

    // Breaking out of this labeled block is the only way to reach the throw below; a full set of
    // lookups returns from inside the block.
    missingId: {

      // The order of these nine lookups decides which ID the error names. If image and fab are
      // both missing, fab is reported, because it is checked first.
      id = R.id.app_bar_layout;

      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);

      if (appBarLayout == null) {

        break missingId;

      }

      id = R.id.collapsing_toolbar;

      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      if (collapsingToolbar == null) {

        break missingId;

      }

      id = R.id.container_ads;

      RelativeLayout containerAds = ViewBindings.findChildViewById(rootView, id);

      if (containerAds == null) {

        break missingId;

      }

      id = R.id.fab;

      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);

      if (fab == null) {

        break missingId;

      }

      id = R.id.fullscreen_custom_content;

      CoordinatorLayout fullscreenCustomContent = ViewBindings.findChildViewById(rootView, id);

      if (fullscreenCustomContent == null) {

        break missingId;

      }

      id = R.id.image;

      ImageView image = ViewBindings.findChildViewById(rootView, id);

      if (image == null) {

        break missingId;

      }

      id = R.id.toolbar;

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      if (toolbar == null) {

        break missingId;

      }

      id = R.id.toolbar_title;

      CustomFontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);

      if (toolbarTitle == null) {

        break missingId;

      }

      id = R.id.viewPagerArticles;

      ViewPagerCustomDuration viewPagerArticles = ViewBindings.findChildViewById(rootView, id);

      if (viewPagerArticles == null) {

        break missingId;

      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityDetailsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,

          containerAds, fab, fullscreenCustomContent, image, toolbar, toolbarTitle,

          viewPagerArticles);

    }

    // getResourceName expects id to be a valid resource ID, which holds here because id only ever
    // takes R.id values.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
