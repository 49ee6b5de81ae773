/*
 * Binds the activity_splash_screen layout, a RelativeLayout with one required image view, to typed
 * fields. The layout can be inflated on its own, and ActivityPushBinding also binds it as a nested
 * sub-tree.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public rootView field below refers to this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rootView;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.imageView = imageView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the view is added only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed because this is the tree's top itself, so imageView is the only id
      // that can be missing; a top view that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ActivitySplashScreenBinding((RelativeLayout) rootView, imageView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
