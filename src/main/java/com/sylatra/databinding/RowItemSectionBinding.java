/*
 * Binds the row_item_section layout, whose FrameLayout root contains a CardView and two included
 * rows, one bound as RowFirstItemBinding and one as RowItemBinding. bind finds each included root
 * by id, then hands it to the matching nested bind, which checks that row's own children. The
 * returned binding exposes the nested bindings rather than the raw views, so callers reach a row's
 * children through rootAlaune or rootNoAlaune.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

public final class RowItemSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding built from the view found under root_alaune; its getRoot is that view.
   */
  @NonNull
  public final RowFirstItemBinding rootAlaune;

  @NonNull
  public final CardView rootItemSection;

  @NonNull
  public final RowItemBinding rootNoAlaune;

  private RowItemSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RowFirstItemBinding rootAlaune, @NonNull CardView rootItemSection,
      @NonNull RowItemBinding rootNoAlaune) {
    this.rootView = rootView;
    this.rootAlaune = rootAlaune;
    this.rootItemSection = rootItemSection;
    this.rootNoAlaune = rootNoAlaune;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemSectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.root_alaune;
      // Looked up as a plain View because only the nested bind needs its concrete type.
      View rootAlaune = ViewBindings.findChildViewById(rootView, id);
      if (rootAlaune == null) {
        break missingId;
      }
      // The nested bind runs before rootItemSection is checked and throws its own error; if
      // root_alaune lacks its textViewComment, the message names textViewComment rather than a
      // section id, and the later lookups are skipped.
      RowFirstItemBinding binding_rootAlaune = RowFirstItemBinding.bind(rootAlaune);

      id = R.id.rootItemSection;
      CardView rootItemSection = ViewBindings.findChildViewById(rootView, id);
      if (rootItemSection == null) {
        break missingId;
      }

      id = R.id.root_no_alaune;
      View rootNoAlaune = ViewBindings.findChildViewById(rootView, id);
      if (rootNoAlaune == null) {
        break missingId;
      }
      // Same pattern as the first row: any child missing under root_no_alaune is reported by
      // RowItemBinding.bind with that child's id.
      RowItemBinding binding_rootNoAlaune = RowItemBinding.bind(rootNoAlaune);

      // The outer root is cast to FrameLayout only after all three lookups and both nested binds
      // succeed.
      return new RowItemSectionBinding((FrameLayout) rootView, binding_rootAlaune, rootItemSection,
          binding_rootNoAlaune);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
