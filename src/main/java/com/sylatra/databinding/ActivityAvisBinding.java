/*
 * Maps the activity_avis view tree, whose root is a SwipeRefreshLayout, onto typed fields,
 * including a nested ContentAvisBinding for the included content layout. inflate creates the view
 * and always hands it to bind. bind resolves the required children in a fixed order and either
 * returns a complete binding or throws a NullPointerException naming the first absent ID. The root
 * is exposed twice, through getRoot() and through swipeContainer, and both refer to the same
 * object.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ActivityAvisBinding implements ViewBinding {

  @NonNull

  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ContentAvisBinding content;

  @NonNull
  public final ImageView logoSenenew;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomFontTextView toolbarTitle;

  private ActivityAvisBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ContentAvisBinding content,
      @NonNull ImageView logoSenenew, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull CustomFontTextView toolbarTitle) {

    this.rootView = rootView;

    this.content = content;

    this.logoSenenew = logoSenenew;

    this.swipeContainer = swipeContainer;

    this.toolbar = toolbar;

    this.toolbarTitle = toolbarTitle;

  }

  @NonNull

  @Override

  public SwipeRefreshLayout getRoot() {

    return rootView;

  }

  @NonNull

  public static ActivityAvisBinding inflate(@NonNull LayoutInflater inflater) {

    return inflate(inflater, null, false);

  }

  @NonNull

  public static ActivityAvisBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The inflater gets the parent only to build layout params; attaching is left to the check
    // below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_avis, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }

  @NonNull

  public static ActivityAvisBinding bind(@NonNull View rootView) {

    int id;

    // Each break leaves id set to the ID that failed, so the message after this block names the
    // first missing view in lookup order.
    missingId: {

      id = R.id.content;

      View content = ViewBindings.findChildViewById(rootView, id);

      if (content == null) {

        break missingId;

      }

      // Binding the include here means the content layout's own required views are resolved before
      // logoSenenew is looked up. A failure inside ContentAvisBinding.bind surfaces from that
      // call, not from this block.
      ContentAvisBinding binding_content = ContentAvisBinding.bind(content);

      id = R.id.logoSenenew;

      ImageView logoSenenew = ViewBindings.findChildViewById(rootView, id);

      if (logoSenenew == null) {

        break missingId;

      }

      // swipeContainer is never searched for: it is the root itself, so it needs no null check and
      // cannot be missing.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      if (toolbar == null) {

        break missingId;

      }

      id = R.id.toolbar_title;

      CustomFontTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);

      if (toolbarTitle == null) {

        break missingId;

      }

      // The cast succeeds only if the layout root really is a SwipeRefreshLayout, the same
      // assumption made for swipeContainer above.
      return new ActivityAvisBinding((SwipeRefreshLayout) rootView, binding_content, logoSenenew,

          swipeContainer, toolbar, toolbarTitle);

    }

    // Resolves the stored ID to its full resource name for the message, for example a name ending
    // in id/toolbar_title when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
