package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

/**
 * Binds fragment_details, whose only child is the included article content, exposed as its own
 * ContentDetailsBinding.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ContentDetailsBinding mainContent;

  private FragmentDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ContentDetailsBinding mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block; the missing view is reported directly with
    // its resource name.
    int id = R.id.main_content;
    View mainContent = ViewBindings.findChildViewById(rootView, id);
    if (mainContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The included layout is bound at once, so a view missing inside it fails there with its own
    // id.
    ContentDetailsBinding binding_mainContent = ContentDetailsBinding.bind(mainContent);

    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    return new FragmentDetailsBinding((NestedScrollView) rootView, binding_mainContent);
  }
}
