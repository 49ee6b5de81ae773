package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sylatra.R;

/**
 * Binds drawer_settings_item, the drawer's settings entry; no child view is required, so only the
 * root is kept.
 */
public final class DrawerSettingsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DrawerSettingsItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerSettingsItemBinding bind(@NonNull View rootView) {
    // Nothing is looked up, so no view can be missing; the root must be a RelativeLayout, or this
    // cast throws ClassCastException.
    return new DrawerSettingsItemBinding((RelativeLayout) rootView);
  }
}
