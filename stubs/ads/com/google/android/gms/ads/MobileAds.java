// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initialisation finishes at once and is reported to the listener. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs before initialize returns; the real SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus() { });
    }
}
