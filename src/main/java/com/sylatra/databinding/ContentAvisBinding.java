/*
 * Binds the content_avis layout, a RelativeLayout holding a Button, an ImageView, a ListView, a
 * ProgressBar and a text view, to typed fields. inflate builds the tree and delegates to bind.
 * bind looks up the five child ids in order and constructs the binding only if all of them exist.
 * Otherwise it throws a NullPointerException naming the first one absent.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ContentAvisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAddComment;

  /**
   * Typed as ImageView, so the view under this id must be an ImageView or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView buttonProfil;

  @NonNull
  public final ListView listViewAvis;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CustomFontTextView textViewLastUpdate;

  private ContentAvisBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAddComment,
      @NonNull ImageView buttonProfil, @NonNull ListView listViewAvis, @NonNull ProgressBar progress,
      @NonNull CustomFontTextView textViewLastUpdate) {
    this.rootView = rootView;
    this.buttonAddComment = buttonAddComment;
    this.buttonProfil = buttonProfil;
    this.listViewAvis = listViewAvis;
    this.progress = progress;
    this.textViewLastUpdate = textViewLastUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAvisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAvisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does, only when attachToParent
    // is true, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.content_avis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAvisBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress, so when a view is null the break leaves it
    // pointing at that view for the error message.
    missingId: {
      id = R.id.buttonAddComment;
      Button buttonAddComment = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddComment == null) {
        break missingId;
      }

      id = R.id.buttonProfil;
      ImageView buttonProfil = ViewBindings.findChildViewById(rootView, id);
      if (buttonProfil == null) {
        break missingId;
      }

      id = R.id.listViewAvis;
      ListView listViewAvis = ViewBindings.findChildViewById(rootView, id);
      if (listViewAvis == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textViewLastUpdate;
      CustomFontTextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout.
      return new ContentAvisBinding((RelativeLayout) rootView, buttonAddComment, buttonProfil,
          listViewAvis, progress, textViewLastUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
