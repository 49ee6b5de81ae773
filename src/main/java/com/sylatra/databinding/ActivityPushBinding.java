/*
 * Binds the activity_push layout, a FrameLayout tree holding an AppBarLayout, a Toolbar, a
 * RelativeLayout and a FrameLayout, to typed fields, and also binds an included sub-tree through
 * its own binding class. inflate builds the tree and passes it to bind. bind looks each id up in
 * turn and wraps the view found under R.id.root in an ActivitySplashScreenBinding. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ActivityPushBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView logoSenenew;

  /**
   * A nested binding for the view found under R.id.root, not the top of this tree; use getRoot for
   * that.
   */
  @NonNull
  public final ActivitySplashScreenBinding root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextView toolbarTitle;

  private ActivityPushBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout content, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView logoSenenew, @NonNull ActivitySplashScreenBinding root,
      @NonNull Toolbar toolbar, @NonNull CustomFontTextView toolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.fragmentContainer = fragmentContainer;
    this.logoSenenew = logoSenenew;
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and the first null breaks out with id still set to that view, so
    // the thrown message names it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.root;
      // Fetched as a plain View because it is not stored directly; it is handed on to the nested
      // binding below.
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }
      // The nested bind throws on its own if the sub-tree lacks its image view or its top is not a
      // RelativeLayout. Such a failure comes before the toolbar ids are checked and does not pass
      // through this method's error path.
      ActivitySplashScreenBinding binding_root = ActivitySplashScreenBinding.bind(root);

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

      return new ActivityPushBinding((FrameLayout) rootView, appBarLayout, content, fragmentContainer,
          logoSenenew, binding_root, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
