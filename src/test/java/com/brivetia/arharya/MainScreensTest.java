/*
 * Robolectric tests that drive MainActivity's buttons, back key and menu and check the intents,
 * dialogs, toasts and texts that result. Dialog buttons are pressed through press, which
 * PostScreensTest reuses, and delayed work is flushed by idling or advancing the main looper.
 */
package com.brivetia.arharya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash, main and policy screens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly created, started and
     * resumed MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Clicks a button of the most recently shown dialog and idles the looper so the button's
     * posted handling and dismissal finish before the caller asserts. It returns the dialog so its
     * showing state can be checked, and throws a NullPointerException if no dialog was shown.
     */
    static AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /**
     * Clicks a menu item, presses the positive button of the dialog it raises when confirm is
     * true, and returns the next intent the screen started, or null if there is none.
     */
    private Intent chooseMenuItem(int id, boolean confirm) {
        shadowOf(main).clickMenuItem(id);
        if (confirm) {
            press(DialogInterface.BUTTON_POSITIVE);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Nothing is started after five seconds but MainActivity is started after six, which pins the
     * splash delay to more than five and at most six seconds.
     */
    @Test
    public void launcherShowsSplashThenOpensMainAfterSixSeconds() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Texts are compared exactly, and each view's typeface is checked by the family name
     * Robolectric records for it, here the asset's file name.
     */
    @Test
    public void titleAndButtonsShowTheirTextsInTheAssetFont() {
        TextView title = (TextView) main.getSupportActionBar().getCustomView();
        assertEquals("\u108f\u103d\u101c\u1036\u102f\u1038\u101e\u102c\u1038 \u1021\u102c\u101f\u102c\u101b", title.getText().toString());
        assertEquals("ဖတ္မယ္", main.webButton.getText().toString());
        assertEquals("ထြက္မယ္", main.exitButton.getText().toString());
        for (TextView view : new TextView[] {title, main.webButton, main.exitButton}) {
            assertEquals("SmartZawgyiPro.ttf", shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void webButtonOpensPostList() {
        main.webButton.performClick();
        assertEquals(PostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Back and the exit button both raise a confirm dialog: the negative button only dismisses it,
     * and the positive one finishes the screen.
     */
    @Test
    public void exitDialogYesClosesAndNoOnlyDismisses() {
        main.onBackPressed();
        assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(main.isFinishing());
        main.exitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /**
     * Rating asks for confirmation first, then opens the store page through a market URI carrying
     * the app's package name.
     */
    @Test
    public void rateOpensStorePage() {
        Intent rate = chooseMenuItem(R.id.rating, true);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brivetia.arharya", rate.getDataString());
    }

    @Test
    public void shareSendsStoreLink() {
        // The started intent is a chooser, so the send intent is read back from its EXTRA_INTENT
        // extra.
        Intent share = chooseMenuItem(R.id.share, true).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.brivetia.arharya"));
    }

    @Test
    public void policyScreenLoadsPolicyKeepsLinksInsideReportsErrorsAndBackCloses() {
        // The policy item opens its screen without a dialog, so nothing is confirmed.
        Intent open = chooseMenuItem(R.id.policy, false);
        assertEquals(PolicyActivity.class.getName(), open.getComponent().getClassName());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, open).setup().get();
        WebView web = policy.findViewById(R.id.policyweb);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebChromeClient());
        assertEquals("https://policy.example/p/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The true return and the changed last loaded URL show that a followed link stays in this
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://policy.example/p/terms.html"));
        assertEquals("https://policy.example/p/terms.html", shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://policy.example/");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("net::ERR_NAME_NOT_RESOLVED"));
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }
}
