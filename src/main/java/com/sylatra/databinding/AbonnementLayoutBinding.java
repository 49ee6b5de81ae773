/*
 * Maps the abonnement_layout view tree onto typed fields: a LinearLayout root that holds a
 * RadioGroup named choices and two RadioButtons. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order and builds the object only when all three are found. Otherwise
 * it throws, naming the first ID it could not find.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sylatra.R;

public final class AbonnementLayoutBinding implements ViewBinding {

  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup choices;

  @NonNull
  public final RadioButton googlePlay;

  @NonNull
  public final RadioButton website;

  private AbonnementLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup choices,
      @NonNull RadioButton googlePlay, @NonNull RadioButton website) {

    this.rootView = rootView;

    this.choices = choices;

    this.googlePlay = googlePlay;

    this.website = website;

  }

  @NonNull

  @Override

  public LinearLayout getRoot() {

    return rootView;

  }

  @NonNull

  public static AbonnementLayoutBinding inflate(@NonNull LayoutInflater inflater) {

    // Passes no parent, so the inflated root gets no layout params derived from a parent and is
    // left detached.
    return inflate(inflater, null, false);

  }

  @NonNull

  public static AbonnementLayoutBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // Attach is always false here: a non-null parent only supplies layout params, and the add
    // happens below on request. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.abonnement_layout, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }

  @NonNull

  public static AbonnementLayoutBinding bind(@NonNull View rootView) {

    int id;

    // A failed lookup breaks out of this block with id still holding the view that was not found.
    // The code after the block reports exactly that ID, and later lookups are skipped.
    missingId: {

      id = R.id.choices;

      RadioGroup choices = ViewBindings.findChildViewById(rootView, id);

      if (choices == null) {

        break missingId;

      }

      id = R.id.google_play;

      RadioButton googlePlay = ViewBindings.findChildViewById(rootView, id);

      if (googlePlay == null) {

        break missingId;

      }

      id = R.id.website;

      RadioButton website = ViewBindings.findChildViewById(rootView, id);

      if (website == null) {

        break missingId;

      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AbonnementLayoutBinding((LinearLayout) rootView, choices, googlePlay, website);

    }

    // getResourceName turns the numeric ID into its full package:type/name form, so a missing
    // website button yields a message ending in id/website.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
