/*
 * WebView client for the policy screen that loads every followed link in the same WebView and
 * turns load errors into a toast showing the error description.
 */
package app.arharya.support;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brivetia.arharya.PolicyActivity;

public class PolicyWebViewClient extends WebViewClient {
    public final PolicyActivity activity;

    public PolicyWebViewClient(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true marks the URL as handled here, so no other app is asked to open it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity, "Error: " + description, Toast.LENGTH_SHORT).show();
    }
}
