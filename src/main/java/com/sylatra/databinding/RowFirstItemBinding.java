/*
 * Binds the row_first_item layout to typed fields. inflate builds the view tree from the layout
 * resource, attaches it to a parent only on request, and hands the root to bind. bind looks up
 * seven child views by id beneath the root, in a fixed order, and passes them with the root to the
 * private constructor. The first id that finds no view stops the lookups and raises a
 * NullPointerException naming that id, so every field of a returned binding refers to a view that
 * was found.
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

public final class RowFirstItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view that was passed to bind, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutComment;

  @NonNull
  public final CustomFontTextView descriptionMainItem;

  @NonNull
  public final CustomFontTextView iconPremium;

  @NonNull
  public final ImageView imageViewVideo;

  @NonNull
  public final LinearLayout layoutDesc;

  @NonNull
  public final ImageView mainImageItem;

  @NonNull
  public final CustomFontTextView textViewComment;

  private RowFirstItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayoutComment, @NonNull CustomFontTextView descriptionMainItem,
      @NonNull CustomFontTextView iconPremium, @NonNull ImageView imageViewVideo,
      @NonNull LinearLayout layoutDesc, @NonNull ImageView mainImageItem,
      @NonNull CustomFontTextView textViewComment) {
    this.rootView = rootView;
    this.LinearLayoutComment = LinearLayoutComment;
    this.descriptionMainItem = descriptionMainItem;
    this.iconPremium = iconPremium;
    this.imageViewVideo = imageViewVideo;
    this.layoutDesc = layoutDesc;
    this.mainImageItem = mainImageItem;
    this.textViewComment = textViewComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout params and
    // nothing is attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only so it can supply layout params; attachToRoot stays
    // false, and any attaching is done by the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.row_first_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFirstItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed; for
      // example, if descriptionMainItem is absent, id equals R.id.descriptionMainItem when control
      // reaches the error.
      id = R.id.LinearLayoutComment;
      LinearLayout LinearLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutComment == null) {
        break missingId;
      }

      id = R.id.descriptionMainItem;
      CustomFontTextView descriptionMainItem = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMainItem == null) {
        break missingId;
      }

      id = R.id.iconPremium;
      CustomFontTextView iconPremium = ViewBindings.findChildViewById(rootView, id);
      if (iconPremium == null) {
        break missingId;
      }

      id = R.id.imageViewVideo;
      ImageView imageViewVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideo == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.mainImageItem;
      ImageView mainImageItem = ViewBindings.findChildViewById(rootView, id);
      if (mainImageItem == null) {
        break missingId;
      }

      id = R.id.textViewComment;
      CustomFontTextView textViewComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewComment == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      return new RowFirstItemBinding((RelativeLayout) rootView, LinearLayoutComment,
          descriptionMainItem, iconPremium, imageViewVideo, layoutDesc, mainImageItem,
          textViewComment);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
