/*
 * Wraps an inflated fragment_reglage layout so callers reach its root and list through typed
 * fields. Both inflate overloads end in bind, which looks up the list once and fails at once if it
 * is absent, so a binding never holds a null view.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

/**
 * Binds fragment_reglage, the settings screen holding one expandable list.
 */
public final class FragmentReglageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listViewReglage;

  private FragmentReglageBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listViewReglage) {
    this.rootView = rootView;
    this.listViewReglage = listViewReglage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReglageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReglageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so bind always receives the layout's
    // own root; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_reglage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReglageBinding bind(@NonNull View rootView) {
    int id = R.id.listViewReglage;
    ExpandableListView listViewReglage = ViewBindings.findChildViewById(rootView, id);
    // A layout without this id fails here, with the full resource name in the message, instead of
    // later at first use.
    if (listViewReglage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentReglageBinding((LinearLayout) rootView, listViewReglage);
  }
}
