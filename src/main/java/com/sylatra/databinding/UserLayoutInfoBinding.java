/*
 * Binds the user_layout_info layout, a LinearLayout holding an email text, a logout text and a
 * picture image. inflate creates the tree from the layout resource, adds it to the parent only
 * when attachToParent is true, and returns bind's result. bind finds the three children by id
 * beneath the root in that order; the first one missing ends the search with a
 * NullPointerException naming its id.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class UserLayoutInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFontTextView email;

  @NonNull
  public final CustomFontTextView logout;

  @NonNull
  public final ImageView picture;

  private UserLayoutInfoBinding(@NonNull LinearLayout rootView, @NonNull CustomFontTextView email,
      @NonNull CustomFontTextView logout, @NonNull ImageView picture) {
    this.rootView = rootView;
    this.email = email;
    this.logout = logout;
    this.picture = picture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even with a parent; the parent shapes layout params, and the
    // addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_layout_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after the break; with email
      // and logout found but picture absent, the message names picture.
      id = R.id.email;
      CustomFontTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logout;
      CustomFontTextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new UserLayoutInfoBinding((LinearLayout) rootView, email, logout, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
