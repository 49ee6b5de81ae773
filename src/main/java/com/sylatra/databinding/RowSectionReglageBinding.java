package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class RowSectionReglageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomFontTextView copyright;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final RelativeLayout rootSection;

  @NonNull
  public final CustomFontTextView titleSection;

  private RowSectionReglageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomFontTextView copyright, @NonNull RelativeLayout rootSection,
      @NonNull CustomFontTextView titleSection) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.rootSection = rootSection;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSectionReglageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSectionReglageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; any attaching is the separate addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_section_reglage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSectionReglageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.copyright;
      CustomFontTextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      // rootSection is the root view itself, so it is taken by a cast rather than a lookup and has
      // no missing-view check; it can fail only if the root is not a RelativeLayout.
      RelativeLayout rootSection = (RelativeLayout) rootView;

      id = R.id.titleSection;
      CustomFontTextView titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      return new RowSectionReglageBinding((RelativeLayout) rootView, copyright, rootSection,
          titleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
