/*
 * An OnInitializationCompleteListener whose callback takes no action, usable wherever
 * MobileAds.initialize needs a listener; WebAdListener extends it unchanged.
 */
package app.arharya.support;

import android.app.Activity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdLoadedCallback implements OnInitializationCompleteListener {
    public AdLoadedCallback(Activity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // the screens' ads need nothing more once initialised
    }
}
