/*
 * Lets the signed-in user change their pseudo, website and the email and push notification
 * settings, or log out. The form is filled from the user stored in SharedPreferenceUtils. Saving
 * runs both validators first, keeps the stored email and writes the user and both settings back to
 * preferences. Saving and logging out both close the screen with RESULT_CANCELED.
 */
package com.sylatra.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatra.R;
import com.sylatra.databinding.ActivityEditProfileBinding;
import com.sylatra.model.object.User;
import com.sylatra.utils.SharedPreferenceUtils;

/**
 * This Activity to edit user profile
 */
public class EditProfilActivity extends AppCompatActivity {

    private ActivityEditProfileBinding binding;
    /**
     * Loaded in onCreate and replaced by a new User when saving; the email is the only field
     * carried over from the stored user.
     */
    User mUser;


    /**
     * Save the new profile user
     */
    public void saveProfile() {
        // The && stops at the first failure: with an empty pseudo the website is not checked, so
        // only one error shows at a time.
        if (validateName() && validateWebsite()) {
            mUser = new User();
            mUser.setEmail(SharedPreferenceUtils.getUser(EditProfilActivity.this).email);
            // The fields are saved as typed, untrimmed, although the validators check trimmed
            // text.
            mUser.setWebsite(binding.inputWebsite.getText().toString());
            mUser.setPseudo(binding.inputPseudo.getText().toString());
            SharedPreferenceUtils.saveUser(getApplicationContext(), mUser);
            SharedPreferenceUtils.setNotificationEmailEnabled(getApplicationContext(), binding.checkBoxEmail.isChecked());
            SharedPreferenceUtils.setNotificationPushEnabled(getApplicationContext(), binding.checkBoxPush.isChecked());
            // Both save and logout return RESULT_CANCELED before closing.
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    /**
     * Logout to reset the profile user
     */
    public void logout() {
        SharedPreferenceUtils.removeUser(EditProfilActivity.this);
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Init activity UI
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mUser = SharedPreferenceUtils.getUser(EditProfilActivity.this);
        // The header shows the pseudo and the email on two lines.
        binding.userInfo.email.setText(mUser.pseudo + "\n" + mUser.email);
        // Closing without saving sets no result, so the caller receives RESULT_CANCELED, the
        // default result.
        binding.buttonFermer.setOnClickListener(view -> finish());
        binding.userInfo.logout.setOnClickListener(view -> logout());
        binding.buttonEnregistrer.setOnClickListener(view -> saveProfile());
        // The website is filled in only when a non-empty value is stored, and the cursor is placed
        // at its end.
        if (mUser.website != null && !TextUtils.isEmpty(mUser.website)) {
            binding.inputWebsite.setText(mUser.website);
            binding.inputWebsite.setSelection(mUser.website.length());
        }
        binding.inputPseudo.setText(mUser.pseudo);
        binding.inputPseudo.setSelection(mUser.pseudo.length());
        binding.checkBoxEmail.setChecked(SharedPreferenceUtils.isNotificationEmailEnabled( EditProfilActivity.this.getApplicationContext()));
        binding.checkBoxPush.setChecked(SharedPreferenceUtils.isNotificationPushEnabled( EditProfilActivity.this.getApplicationContext()));
    }

    /**
     * we check if  the entred username  is valid
     *
     * @return true if the username is valid else return false
     */
    private boolean validateName() {
        // Because the text is trimmed first, a pseudo made only of spaces is rejected.
        if (binding.inputPseudo.getText().toString().trim().isEmpty()) {
            binding.inputLayoutPseudo.setError(getString(R.string.err_empty_pseudo));
            requestFocus(binding.inputPseudo);
            return false;
        } else {
            binding.inputLayoutPseudo.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * we check  if the entred website is valid
     *
     * @return true if the website is valid else return false
     */
    private boolean validateWebsite() {
        // An empty website passes; a non-empty one, once trimmed, must match Patterns.WEB_URL.
        if (!binding.inputWebsite.getText().toString().isEmpty() && !android.util.Patterns.WEB_URL.matcher(binding.inputWebsite.getText().toString().trim()).matches()) {
            binding.inputLayoutWebsite.setError(getString(R.string.err_msg_website));
            requestFocus(binding.inputWebsite);
            return false;
        } else {
            binding.inputLayoutWebsite.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * request focus on wrong entering
     */
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the field actually takes focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
