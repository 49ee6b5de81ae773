/*
 * Binds the row_item_comment layout, a RelativeLayout that holds one ImageView and three
 * CustomFontTextView children. inflate builds the tree, adds it to a parent if asked, and passes
 * the root to bind. bind finds the four children by id beneath the root in a fixed order and wraps
 * them with the root in a new binding. A missing child ends the lookups at once and raises a
 * NullPointerException naming its id.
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
import com.sylatra.views.customWidget.CustomFontTextView;

public final class RowItemCommentBinding implements ViewBinding {
  /**
   * The same object passed to bind; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final CustomFontTextView textViewCreator;

  @NonNull
  public final CustomFontTextView textViewDescription;

  @NonNull
  public final CustomFontTextView textViewPubDate;

  private RowItemCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView2,
      @NonNull CustomFontTextView textViewCreator,
      @NonNull CustomFontTextView textViewDescription,
      @NonNull CustomFontTextView textViewPubDate) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.textViewCreator = textViewCreator;
    this.textViewDescription = textViewDescription;
    this.textViewPubDate = textViewPubDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens separately, so it happens
    // once and only when asked.
    View root = inflater.inflate(R.layout.row_item_comment, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemCommentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // id is updated before every lookup, so on failure it names the first absent child; with
      // imageView2 present but textViewCreator absent, the message reports textViewCreator and the
      // last two ids are never checked.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.textViewCreator;
      CustomFontTextView textViewCreator = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreator == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      CustomFontTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewPubDate;
      CustomFontTextView textViewPubDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPubDate == null) {
        break missingId;
      }

      // The cast runs after all four children are found, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-view error.
      return new RowItemCommentBinding((RelativeLayout) rootView, imageView2, textViewCreator,
          textViewDescription, textViewPubDate);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
