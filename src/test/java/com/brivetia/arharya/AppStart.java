/*
 * Follows the launch path: it resolves the launcher activity from the manifest, builds it, prints
 * its visible view tree and lets six seconds of main-looper time pass. It then does the same for
 * the activity that screen started, so the two passes cover the splash and the screen it opens.
 */
package com.brivetia.arharya;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: `mvn -q test -Dtest=AppStart` (Surefire's default
 * patterns skip it). It prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // buildActivity takes its class from this component; get(0) throws if no launcher activity
        // resolves.
        intent.setClassName(intent.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        for (int i = 0; i < 2; i++) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView(), "");
            // Six seconds covers the splash delay, which MainScreensTest places after five seconds
            // and by six.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The splash's started intent already names MainActivity, so the next pass needs no
            // lookup.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() == View.VISIBLE) {
            // NO_ID is -1, so views without an id print no name.
            System.out.println(indent + view.getClass().getSimpleName()
                    + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
