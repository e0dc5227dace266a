/*
 * Shows the privacy policy in a WebView, loading the URL held in the privacypolicy string
 * resource, under a toolbar with a back arrow. The toolbar's home button leaves the screen through
 * onBackPressed.
 */
package com.simplemobiletools.camera.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vintage.retro.cam.filter.R;

public class PrivacyActivity extends AppCompatActivity {

    WebView webView;

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // With these flags the toolbar shows its home button and reports taps as
        // android.R.id.home, which onOptionsItemSelected handles.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        setupToolbar();

        webView = findViewById(R.id.webview);
        webView.loadUrl(getString(R.string.privacypolicy));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Sending Up through onBackPressed finishes this screen rather than starting a new
                // parent.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
