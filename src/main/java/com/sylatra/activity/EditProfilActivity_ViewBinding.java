/*
 * Binds the profile editing form. The email label, the pseudo and website inputs with their
 * TextInputLayout wrappers, and the push and email notification checkboxes become activity fields.
 * Three buttons call saveProfile, logout and close; they are not stored in the activity, so their
 * views live only in this binding. Construction fills every field or throws on the first missing
 * or mistyped view, and unbind clears them all once.
 */
package com.sylatra.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatra.R;

public class EditProfilActivity_ViewBinding implements Unbinder {
  private EditProfilActivity target;

  private View mButtonEnregistrerView;

  private View mLogoutView;

  private View mButtonFermerView;

  public EditProfilActivity_ViewBinding(EditProfilActivity target) {
    // Relies on the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfilActivity_ViewBinding(final EditProfilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent
    // from the layout or the view has a different type, so the layout and the field types must
    // stay in step.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    target.mEditTextPseudo = Utils.findRequiredViewAsType(source, R.id.input_pseudo, "field 'mEditTextPseudo'", EditText.class);
    target.mEditTextWebsite = Utils.findRequiredViewAsType(source, R.id.input_website, "field 'mEditTextWebsite'", EditText.class);
    target.mTextInputLayoutPseudo = Utils.findRequiredViewAsType(source, R.id.input_layout_pseudo, "field 'mTextInputLayoutPseudo'", TextInputLayout.class);
    target.mTextInputLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.input_layout_website, "field 'mTextInputLayoutWebsite'", TextInputLayout.class);
    target.mNotifPush = Utils.findRequiredViewAsType(source, R.id.checkBoxPush, "field 'mNotifPush'", CheckBox.class);
    target.mNotifEmail = Utils.findRequiredViewAsType(source, R.id.checkBoxEmail, "field 'mNotifEmail'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonEnregistrer, "method 'saveProfile'");
    mButtonEnregistrerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile();
      }
    });
    // The logout listener is debounced like the others, so rapid taps call logout once before
    // clicks are re-enabled on the main thread.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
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
    EditProfilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmail = null;
    target.mEditTextPseudo = null;
    target.mEditTextWebsite = null;
    target.mTextInputLayoutPseudo = null;
    target.mTextInputLayoutWebsite = null;
    target.mNotifPush = null;
    target.mNotifEmail = null;

    // Detaching each listener breaks the link from the view back to the activity held by the
    // anonymous listener.
    mButtonEnregistrerView.setOnClickListener(null);
    mButtonEnregistrerView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    mButtonFermerView.setOnClickListener(null);
    mButtonFermerView = null;
  }
}
