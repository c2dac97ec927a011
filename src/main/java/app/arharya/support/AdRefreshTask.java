package app.arharya.support;

import com.brivetia.arharya.WebActivity;

/**
 * Runs on the ad scheduler's thread; ads are handled on the UI thread. While the screen is in the
 * foreground, a loaded interstitial is shown and the next one is requested.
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
                    activity.loadInterstitialAd();
                }
            }
        });
    }
}
