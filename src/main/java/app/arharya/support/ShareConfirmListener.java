/*
 * Dialog button handler that shares the app's store link as plain text, with the link built from
 * getPackageName.
 */
package app.arharya.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivetia.arharya.MainActivity;

public class ShareConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShareConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser asks for a target every time instead of using a default app, and the send
        // intent travels inside it as EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
