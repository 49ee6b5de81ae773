/*
 * Maps the activity_edit_profile view tree, rooted at a ScrollView, onto typed fields. These are
 * two Buttons, two CheckBoxes, two TextInputLayouts, two EditTexts, a CustomFontTextView and a
 * nested UserLayoutInfoBinding for the user_info include. inflate creates the view and calls bind.
 * bind walks the ten required IDs in a fixed order, nesting one binding for the include, and
 * returns a filled instance or throws on the first view that is absent. The binding holds
 * references only and has no other state.
 */
package com.sylatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ActivityEditProfileBinding implements ViewBinding {

  @NonNull

  private final ScrollView rootView;

  @NonNull
  public final Button buttonEnregistrer;

  @NonNull
  public final Button buttonFermer;

  @NonNull
  public final CheckBox checkBoxEmail;

  @NonNull
  public final CheckBox checkBoxPush;

  @NonNull
  public final TextInputLayout inputLayoutPseudo;

  @NonNull
  public final TextInputLayout inputLayoutWebsite;

  @NonNull
  public final EditText inputPseudo;

  @NonNull
  public final EditText inputWebsite;

  @NonNull
  public final CustomFontTextView textView;

  @NonNull
  public final UserLayoutInfoBinding userInfo;

  private ActivityEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonEnregistrer, @NonNull Button buttonFermer,
      @NonNull CheckBox checkBoxEmail, @NonNull CheckBox checkBoxPush,
      @NonNull TextInputLayout inputLayoutPseudo, @NonNull TextInputLayout inputLayoutWebsite,
      @NonNull EditText inputPseudo, @NonNull EditText inputWebsite,
      @NonNull CustomFontTextView textView, @NonNull UserLayoutInfoBinding userInfo) {

    this.rootView = rootView;

    this.buttonEnregistrer = buttonEnregistrer;

    this.buttonFermer = buttonFermer;

    this.checkBoxEmail = checkBoxEmail;

    this.checkBoxPush = checkBoxPush;

    this.inputLayoutPseudo = inputLayoutPseudo;

    this.inputLayoutWebsite = inputLayoutWebsite;

    this.inputPseudo = inputPseudo;

    this.inputWebsite = inputWebsite;

    this.textView = textView;

    this.userInfo = userInfo;

  }

  @NonNull

  @Override

  public ScrollView getRoot() {

    return rootView;

  }

  @NonNull

  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {

    // Delegates with a null parent and no attach, giving a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);

  }

  @NonNull

  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,

      @Nullable ViewGroup parent, boolean attachToParent) {

    // The inflater never attaches here; parent only informs layout params. attachToParent true
    // with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);

    if (attachToParent) {

      parent.addView(root);

    }

    return bind(root);

  }

  @NonNull

  public static ActivityEditProfileBinding bind(@NonNull View rootView) {

    int id;

    // Each check writes id before searching, so when a search returns null and breaks out, id
    // names that view for the error below.
    missingId: {

      id = R.id.buttonEnregistrer;

      Button buttonEnregistrer = ViewBindings.findChildViewById(rootView, id);

      if (buttonEnregistrer == null) {

        break missingId;

      }

      id = R.id.buttonFermer;

      Button buttonFermer = ViewBindings.findChildViewById(rootView, id);

      if (buttonFermer == null) {

        break missingId;

      }

      id = R.id.checkBoxEmail;

      CheckBox checkBoxEmail = ViewBindings.findChildViewById(rootView, id);

      if (checkBoxEmail == null) {

        break missingId;

      }

      id = R.id.checkBoxPush;

      CheckBox checkBoxPush = ViewBindings.findChildViewById(rootView, id);

      if (checkBoxPush == null) {

        break missingId;

      }

      // The TextInputLayouts and their EditTexts are looked up separately, so a missing wrapper is
      // reported before its input field is even searched.
      id = R.id.input_layout_pseudo;

      TextInputLayout inputLayoutPseudo = ViewBindings.findChildViewById(rootView, id);

      if (inputLayoutPseudo == null) {

        break missingId;

      }

      id = R.id.input_layout_website;

      TextInputLayout inputLayoutWebsite = ViewBindings.findChildViewById(rootView, id);

      if (inputLayoutWebsite == null) {

        break missingId;

      }

      id = R.id.input_pseudo;

      EditText inputPseudo = ViewBindings.findChildViewById(rootView, id);

      if (inputPseudo == null) {

        break missingId;

      }

      id = R.id.input_website;

      EditText inputWebsite = ViewBindings.findChildViewById(rootView, id);

      if (inputWebsite == null) {

        break missingId;

      }

      id = R.id.textView;

      CustomFontTextView textView = ViewBindings.findChildViewById(rootView, id);

      if (textView == null) {

        break missingId;

      }

      id = R.id.user_info;

      // user_info is found as a plain View, because its typed children are resolved by
      // UserLayoutInfoBinding.bind in the next step.
      View userInfo = ViewBindings.findChildViewById(rootView, id);

      if (userInfo == null) {

        break missingId;

      }

      // A failure inside this nested bind comes from UserLayoutInfoBinding.bind itself, not from
      // this block's missing-view path.
      UserLayoutInfoBinding binding_userInfo = UserLayoutInfoBinding.bind(userInfo);

      // The cast assumes the layout root is a ScrollView, the type returned by getRoot().
      return new ActivityEditProfileBinding((ScrollView) rootView, buttonEnregistrer, buttonFermer,

          checkBoxEmail, checkBoxPush, inputLayoutPseudo, inputLayoutWebsite, inputPseudo,

          inputWebsite, textView, binding_userInfo);

    }

    // The ID is turned into its full resource name so the message identifies the view rather than
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
