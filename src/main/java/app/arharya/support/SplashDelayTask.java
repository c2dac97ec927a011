/*
 * Delayed end of the splash screen: it starts MainActivity, then finishes the splash so Back from
 * the main screen does not return to it.
 */
package app.arharya.support;

import android.content.Intent;

import com.brivetia.arharya.MainActivity;
import com.brivetia.arharya.SplashActivity;

public class SplashDelayTask implements Runnable {
    public final SplashActivity activity;

    public SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
