/*
 * Wraps the content_favoris view tree for typed access. inflate loads the layout and passes its
 * root to bind, which looks up the list and the spinner by id and throws at once if either is
 * absent. The fields callers read are therefore final and non-null, and getRoot returns the
 * RelativeLayout to place on screen.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

/**
 * Binds content_favoris, the list and spinner shared by the favourites and search screens.
 */
public final class ContentFavorisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progress;

  private ContentFavorisBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.listView = listView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFavorisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is built unattached and its layout_ attributes have no
    // parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFavorisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind searches the right tree; attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_favoris, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFavorisBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ContentFavorisBinding((RelativeLayout) rootView, listView, progress);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g.
    // com.sylatra:id/progress when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
