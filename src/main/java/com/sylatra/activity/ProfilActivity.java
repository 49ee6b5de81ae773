package com.sylatra.activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatra.R;
import com.sylatra.databinding.ActivityProfilBinding;
import com.sylatra.model.object.User;
import com.sylatra.utils.SharedPreferenceUtils;

/**
 * This Activity to create the user profile
 */
public class ProfilActivity extends AppCompatActivity {

    private ActivityProfilBinding binding;
    User mUser;


    /**
     * Save the new profile user
     */
    public void saveProfile() {
        // Saving requires a valid email, a non-blank pseudo and either an empty website or one
        // matching WEB_URL.
        if (validateEmail() && validateName() && validateWebsite()) {
            mUser = new User();
            mUser.setEmail(binding.inputEmail.getText().toString().trim());
            mUser.setWebsite(binding.inputWebsite.getText().toString());
            mUser.setPseudo(binding.inputPseudo.getText().toString());
            SharedPreferenceUtils.saveUser(getApplicationContext(), mUser);
            SharedPreferenceUtils.setNotificationEmailEnabled(getApplicationContext(), binding.checkBoxEmail.isChecked());
            SharedPreferenceUtils.setNotificationPushEnabled(getApplicationContext(), binding.checkBoxPush.isChecked());
            // MainActivity refreshes the configuration with the new email on RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Init activity UI
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfilBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.buttonFermer.setOnClickListener(view -> finish());
        binding.buttonEnregistrer.setOnClickListener(view -> saveProfile());
        binding.checkBoxEmail.setChecked(SharedPreferenceUtils.isNotificationEmailEnabled(ProfilActivity.this.getApplicationContext()));
        binding.checkBoxPush.setChecked(SharedPreferenceUtils.isNotificationPushEnabled(ProfilActivity.this.getApplicationContext()));
    }

    /**
     * we check if the entred email is valid
     *
     * @return true if the email is valid else return false
     */
    private boolean validateEmail() {
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.inputEmail.getText().toString().trim()).matches()) {
            binding.inputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(binding.inputEmail);
            return false;
        } else {
            binding.inputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * we check if  the entred username  is valid
     *
     * @return true if the username is valid else return false
     */
    private boolean validateName() {
        // A pseudo made only of spaces is rejected as empty.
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
        // An empty website passes; a filled one is trimmed before the pattern match.
        if (!binding.inputWebsite.getText().toString().isEmpty() && !Patterns.WEB_URL.matcher(binding.inputWebsite.getText().toString().trim()).matches()) {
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
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
