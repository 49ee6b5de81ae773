/*
 * Binds the row_item layout, whose seven children have the same view types as those in
 * RowFirstItemBinding, under ids ending in 2, except layout_desc, which keeps the same id. inflate
 * creates the tree from R.layout.row_item, attaches it to the parent only on request, then calls
 * bind. bind resolves each child by id beneath the root and builds the binding through the private
 * constructor. Lookups run in a fixed order and stop at the first id with no view, which is
 * reported in a NullPointerException.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class RowItemBinding implements ViewBinding {
  /**
   * Root of the inflated row; kept private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutComment2;

  @NonNull
  public final CustomFontTextView descriptionMainItem2;

  @NonNull
  public final CustomFontTextView iconPremium2;

  @NonNull
  public final ImageView imageViewVideo2;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final ImageView mainImageItem2;

  @NonNull
  public final CustomFontTextView textViewComment2;

  private RowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayoutComment2,
      @NonNull CustomFontTextView descriptionMainItem2, @NonNull CustomFontTextView iconPremium2,
      @NonNull ImageView imageViewVideo2, @NonNull LinearLayout layoutDesc,
      @NonNull ImageView mainImageItem2, @NonNull CustomFontTextView textViewComment2) {
    this.rootView = rootView;
    this.LinearLayoutComment2 = LinearLayoutComment2;
    this.descriptionMainItem2 = descriptionMainItem2;
    this.iconPremium2 = iconPremium2;
    this.imageViewVideo2 = imageViewVideo2;
    this.layoutDesc = layoutDesc;
    this.mainImageItem2 = mainImageItem2;
    this.textViewComment2 = textViewComment2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    // A true flag with a null parent fails on addView, so callers asking to attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names the missing view;
      // with no iconPremium2 child, for example, the message reports R.id.iconPremium2.
      id = R.id.LinearLayoutComment2;
      LinearLayout LinearLayoutComment2 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutComment2 == null) {
        break missingId;
      }

      id = R.id.descriptionMainItem2;
      CustomFontTextView descriptionMainItem2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMainItem2 == null) {
        break missingId;
      }

      id = R.id.iconPremium2;
      CustomFontTextView iconPremium2 = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium2 == null) {
        break missingId;
      }

      id = R.id.imageViewVideo2;
      ImageView imageViewVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo2 == null) {
        break missingId;
      }

      // layout_desc is the same id that RowFirstItemBinding looks up; because the search runs only
      // below this binding's root, each row resolves its own layout_desc even when both rows sit
      // in one tree.
      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.mainImageItem2;
      ImageView mainImageItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mainImageItem2 == null) {
        break missingId;
      }

      id = R.id.textViewComment2;
      CustomFontTextView textViewComment2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is cast here, so a root of
      // another type throws ClassCastException instead.
      return new RowItemBinding((RelativeLayout) rootView, LinearLayoutComment2,
          descriptionMainItem2, iconPremium2, imageViewVideo2, layoutDesc, mainImageItem2,
          textViewComment2);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
