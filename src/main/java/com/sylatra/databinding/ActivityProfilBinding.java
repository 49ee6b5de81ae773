/*
 * Binds the views of the activity_profil layout to typed, non-null fields so callers can reach
 * each widget without their own findViewById calls. A caller either inflates the layout through
 * one of the inflate overloads, which hand the new tree to bind, or passes an already inflated
 * tree straight to bind. bind looks up each of the thirteen child ids in turn and constructs the
 * object only once every one is found. The first missing id aborts with a NullPointerException
 * naming that id. After that the instance holds fixed references, and getRoot returns the
 * ScrollView at the top of the tree.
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

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatra.R;
import com.sylatra.views.customWidget.CustomFontTextView;

public final class ActivityProfilBinding implements ViewBinding {
  /**
   * The top of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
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
  public final EditText inputEmail;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPseudo;

  @NonNull
  public final TextInputLayout inputLayoutWebsite;

  @NonNull
  public final EditText inputPseudo;

  @NonNull
  public final EditText inputWebsite;

  @NonNull
  public final LoginButton loginFacebookButton;

  @NonNull
  public final SignInButton loginGoogleButton;

  @NonNull
  public final CustomFontTextView textView;

  /**
   * Private so that instances come only from bind, which has already found every argument and
   * checked that none is null.
   */
  private ActivityProfilBinding(@NonNull ScrollView rootView, @NonNull Button buttonEnregistrer,
      @NonNull Button buttonFermer, @NonNull CheckBox checkBoxEmail, @NonNull CheckBox checkBoxPush,
      @NonNull EditText inputEmail, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutPseudo, @NonNull TextInputLayout inputLayoutWebsite,
      @NonNull EditText inputPseudo, @NonNull EditText inputWebsite,
      @NonNull LoginButton loginFacebookButton, @NonNull SignInButton loginGoogleButton,
      @NonNull CustomFontTextView textView) {
    this.rootView = rootView;
    this.buttonEnregistrer = buttonEnregistrer;
    this.buttonFermer = buttonFermer;
    this.checkBoxEmail = checkBoxEmail;
    this.checkBoxPush = checkBoxPush;
    this.inputEmail = inputEmail;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPseudo = inputLayoutPseudo;
    this.inputLayoutWebsite = inputLayoutWebsite;
    this.inputPseudo = inputPseudo;
    this.inputWebsite = inputWebsite;
    this.loginFacebookButton = loginFacebookButton;
    this.loginGoogleButton = loginGoogleButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters; attaching is done separately below so it happens only when
    // asked.
    View root = inflater.inflate(R.layout.activity_profil, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfilBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it holds the id of the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path. The lookups run in field order, so for a layout lacking both buttonFermer and textView
    // the message names buttonFermer.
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

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_layout_email;
      TextInputLayout inputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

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

      id = R.id.login_facebook_button;
      LoginButton loginFacebookButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFacebookButton == null) {
        break missingId;
      }

      id = R.id.login_google_button;
      SignInButton loginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (loginGoogleButton == null) {
        break missingId;
      }

      id = R.id.textView;
      CustomFontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the view handed to bind is not a ScrollView.
      return new ActivityProfilBinding((ScrollView) rootView, buttonEnregistrer, buttonFermer,
          checkBoxEmail, checkBoxPush, inputEmail, inputLayoutEmail, inputLayoutPseudo,
          inputLayoutWebsite, inputPseudo, inputWebsite, loginFacebookButton, loginGoogleButton,
          textView);
    }
    // getResourceName() turns the int id into a readable name such as
    // "com.sylatra:id/buttonFermer", which makes the failure easy to trace back to the layout
    // file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
