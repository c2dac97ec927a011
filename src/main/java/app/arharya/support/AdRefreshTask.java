/*
 * Periodic ad step for WebActivity: each run shows the interstitial ad and requests the next one.
 */
package app.arharya.support;

import com.brivetia.arharya.WebActivity;

/**
 * Runs on the ad scheduler's thread; the ads are handled on the UI thread.
 */
public class AdRefreshTask implements Runnable {
    public final WebActivity activity;

    public AdRefreshTask(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isForeground && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                    // Requesting right after show readies an ad for a later run; with no loaded ad
                    // or a background screen, a run does nothing.
                    activity.loadInterstitialAd();
                }
            }
        });
    }
}
