package com.sylatra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sylatra.R;
import com.sylatra.databinding.ActivitySplashScreenBinding;
import com.sylatra.model.object.MenuItem;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;

import java.util.List;

/**
 * Launcher: fetches the configuration, then opens MainActivity, or tells the user that no
 * configuration could be had.
 */
public class SplashScreenActivity extends AppCompatActivity {

    private ActivitySplashScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // WebServices stores the configuration it gets (or clears it on failure) before calling
        // back, so the stored configuration is read again here, as MainActivity's refresh does.
        WebServices.getConfiguration(this, new WebServices.CallbackWsConfig() {
            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (SharedPreferenceUtils.getConfiguration(SplashScreenActivity.this) != null) {
                    openMain();
                } else {
                    showNoConnection();
                }
            }
        });
    }

    /**
     * Sets premium from the first menu item's feed url and opens MainActivity with the menu as
     * JSON, handing on a notification link.
     */
    private void openMain() {
        List<MenuItem> menuItems = SharedPreferenceUtils.getConfiguration(this).getMenu().getList();
        SharedPreferenceUtils.setPremium(this, menuItems.get(0).getUrl().contains("rss-all-premium.xml"));

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("menu_item", new Gson().toJson(menuItems));
        if (getIntent().getStringExtra("link") != null) {
            intent.putExtra("link", getIntent().getStringExtra("link"));
        }
        startActivity(intent);
        finish();
    }

    /**
     * MainActivity needs a stored configuration, so without one the app stops here.
     */
    private void showNoConnection() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(null);
        alertDialog.setMessage(getString(R.string.no_connexion_internet));
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.show();
    }
}
