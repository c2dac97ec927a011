/*
 * Shows a remote privacy policy page in a WebView with JavaScript on and its own page client; back
 * closes the screen.
 */
package com.brivetia.arharya;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.arharya.support.PolicyWebViewClient;

public class PolicyActivity extends AppCompatActivity {
    public WebView policyWebView;

    @Override
    public void onBackPressed() {
        // Calls finish() instead of going back in WebView history, so back leaves the screen even
        // after links were followed.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        policyWebView = findViewById(R.id.policyweb);
        policyWebView.setWebChromeClient(new WebChromeClient());
        policyWebView.getSettings().setJavaScriptEnabled(true);
        //Set your client
        policyWebView.setWebViewClient(new PolicyWebViewClient(PolicyActivity.this));
        // Loaded only after both clients are set, so the first page load already goes through
        // them.
        policyWebView.loadUrl("https://policy.example/p/privacy-policy.html");

    }

}
