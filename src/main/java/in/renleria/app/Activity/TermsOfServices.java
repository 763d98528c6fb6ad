/*
 * Shows the terms of service by loading a fixed web page into a WebView, after styling the action
 * bar.
 */
package in.renleria.app.Activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.renleria.app.R;

public class TermsOfServices extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Terms of Services");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#344955")));
        // The layout is shared with the privacy policy screen, so any change to it affects both
        // screens.
        setContentView(R.layout.activity_privacy_policy);

        webView = (WebView) findViewById(R.id.webView);

        webView.loadUrl("https://company.example/terms-conditions.html");

    }
}
