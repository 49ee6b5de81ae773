/*
 * Wraps content_main for typed access to the feed list, spinner, pull-to-refresh container and
 * no-data text. inflate always inflates unattached, adds the view to the parent only when asked,
 * and then calls bind on the layout's own root. bind looks the four views up in a fixed order and
 * stops at the first missing one, naming it in a NullPointerException. A binding that is returned
 * therefore holds final, non-null references that callers can show, hide or fill.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

/**
 * Binds content_main: the feed list inside its pull-to-refresh container, the spinner and the
 * empty-list text.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewNoData;

  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listView,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.listView = listView;
    this.progress = progress;
    this.swipeContainer = swipeContainer;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view unattached; the caller then places getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; passing the parent
    // still lets the root's layout_ attributes be read.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The list is found from the root although it sits inside swipe_container; the lookup
      // searches the whole subtree.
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

      // Lookups run in a fixed order, so if both the list and this container are absent, the error
      // names listView.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textViewNoData;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // All four children are non-null at this point; the cast requires content_main's root to be
      // a RelativeLayout, or it throws ClassCastException.
      return new ContentMainBinding((RelativeLayout) rootView, listView, progress, swipeContainer,
          textViewNoData);
    }
    // getResourceName gives package:type/entry, e.g. com.sylatra:id/textViewNoData when only the
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
