/*
 * Binds the sign-in and profile creation screen. The Google sign-in button, the Twitter and
 * Facebook login buttons, the email, pseudo and website inputs with their TextInputLayout
 * wrappers, and two notification checkboxes go into activity fields. Only the Google button, the
 * save button and the close button get click listeners here, calling loginWithGoogle, saveProfile
 * and close. unbind, called once after construction, clears the eleven fields and the three
 * listeners.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatra.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class ProfilActivity_ViewBinding implements Unbinder {
  private ProfilActivity target;

  private View mLoginGoogleView;

  private View mButtonEnregistrerView;

  private View mButtonFermerView;

  public ProfilActivity_ViewBinding(ProfilActivity target) {
    // Resolves views from the decor view, so call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ProfilActivity_ViewBinding(final ProfilActivity target, View source) {
    this.target = target;

    View view;
    // The Google button is looked up once, cast to SignInButton for mSignGoogle, and also kept
    // uncast so unbind can detach its listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.login_google_button, "field 'mSignGoogle' and method 'loginWithGoogle'");
    target.mSignGoogle = Utils.castView(view, R.id.login_google_button, "field 'mSignGoogle'", SignInButton.class);
    mLoginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithGoogle();
      }
    });
    // The Twitter and Facebook buttons only get typed lookups and no listener here, so a wrong
    // class for either id throws before the text inputs are bound.
    target.mTwitterLoginButton = Utils.findRequiredViewAsType(source, R.id.login_twitter_button, "field 'mTwitterLoginButton'", TwitterLoginButton.class);
    target.mFacebookLoginButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_button, "field 'mFacebookLoginButton'", LoginButton.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEditTextEmail'", EditText.class);
    target.mEditTextPseudo = Utils.findRequiredViewAsType(source, R.id.input_pseudo, "field 'mEditTextPseudo'", EditText.class);
    target.mEditTextWebsite = Utils.findRequiredViewAsType(source, R.id.input_website, "field 'mEditTextWebsite'", EditText.class);
    target.mTextInputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mTextInputLayoutEmail'", TextInputLayout.class);
    target.mTextInputLayoutPseudo = Utils.findRequiredViewAsType(source, R.id.input_layout_pseudo, "field 'mTextInputLayoutPseudo'", TextInputLayout.class);
    target.mTextInputLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.input_layout_website, "field 'mTextInputLayoutWebsite'", TextInputLayout.class);
    target.mNotifPush = Utils.findRequiredViewAsType(source, R.id.checkBoxPush, "field 'mNotifPush'", CheckBox.class);
    target.mNotifEmail = Utils.findRequiredViewAsType(source, R.id.checkBoxEmail, "field 'mNotifEmail'", CheckBox.class);
    // Save and close have no activity field; the binding's references are the only ones kept for
    // later cleanup.
    view = Utils.findRequiredView(source, R.id.buttonEnregistrer, "method 'saveProfile'");
    mButtonEnregistrerView = view;
    // Debounced, so a double tap on save triggers saveProfile once rather than twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFermer, "method 'close'");
    mButtonFermerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilActivity target = this.target;
    // Fails fast on a repeat call instead of dereferencing listener fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignGoogle = null;
    target.mTwitterLoginButton = null;
    target.mFacebookLoginButton = null;
    target.mEditTextEmail = null;
    target.mEditTextPseudo = null;
    target.mEditTextWebsite = null;
    target.mTextInputLayoutEmail = null;
    target.mTextInputLayoutPseudo = null;
    target.mTextInputLayoutWebsite = null;
    target.mNotifPush = null;
    target.mNotifEmail = null;

    // Each listener captured the activity, so detaching it keeps the views from holding the
    // activity after unbind.
    mLoginGoogleView.setOnClickListener(null);
    mLoginGoogleView = null;
    mButtonEnregistrerView.setOnClickListener(null);
    mButtonEnregistrerView = null;
    mButtonFermerView.setOnClickListener(null);
    mButtonFermerView = null;
  }
}
