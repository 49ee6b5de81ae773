/*
 * Inflates the shared web-view layout into this screen's container, loads the URL from the
 * launching intent's "link" extra, and hides the overlay and spinner when the page finishes. The
 * toolbar's up arrow finishes the activity and returns to whatever opened it.
 */
package com.sylatra.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatra.R;
import com.sylatra.databinding.ActivityPushBinding;

/**
 * Shows the page a push notification links to ("link" extra).
 */
public class PushActivity extends AppCompatActivity {

    private ActivityPushBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // These calls act on the toolbar installed just above, so they must follow
        // setSupportActionBar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // With attachToRoot true, the web-view layout is added to the container, so the two
        // findViewById lookups below can find its views there.
        getLayoutInflater().inflate(R.layout.fragment_web_view, binding.fragmentContainer, true);
        WebView webView = binding.fragmentContainer.findViewById(R.id.webView);
        ProgressBar progressWebView = binding.fragmentContainer.findViewById(R.id.progressWebView);
        // The splash overlay stays over the screen until the page has loaded.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.root.getRoot().setVisibility(View.GONE);
                progressWebView.setVisibility(View.GONE);
            }
        });
        // Loading starts only after the client is set, so onPageFinished is caught for this first
        // page.
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
