package com.brivetia.arharya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Dialog press(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    private Intent confirmMenuItem(int id) {
        shadowOf(main).clickMenuItem(id);
        press(DialogInterface.BUTTON_POSITIVE);
        return shadowOf(main).getNextStartedActivity();
    }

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

    @Test
    public void exitDialogYesClosesAndNoOnlyDismisses() {
        main.onBackPressed();
        assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertFalse(main.isFinishing());
        main.exitButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensStorePage() {
        Intent rate = confirmMenuItem(R.id.rating);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.brivetia.arharya", rate.getDataString());
    }

    @Test
    public void shareSendsStoreLink() {
        Intent share = confirmMenuItem(R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.brivetia.arharya"));
    }

    @Test
    public void policyMenuOpensPolicyScreen() {
        shadowOf(main).clickMenuItem(R.id.policy);
        assertEquals(PolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
