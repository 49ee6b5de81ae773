/*
 * Binds the view_comment_badge layout, a LinearLayout with a single CustomFontTextView. inflate
 * builds the tree, attaches it if asked, and passes the root to bind, which looks up the one child
 * and wraps it together with the root.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ViewCommentBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView textViewComment;

  private ViewCommentBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFontTextView textViewComment) {
    this.rootView = rootView;
    this.textViewComment = textViewComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; attaching is the separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_comment_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBadgeBinding bind(@NonNull View rootView) {
    // With only one view to find, the check is done inline rather than in a labeled block; a
    // missing textViewComment throws a NullPointerException naming its full resource id.
    int id = R.id.textViewComment;
    CustomFontTextView textViewComment = ViewBindings.findChildViewById(rootView, id);
    if (textViewComment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout follows the lookup, so a wrong root type shows up as
    // ClassCastException only after the child has been found.
    return new ViewCommentBadgeBinding((LinearLayout) rootView, textViewComment);
  }
}
