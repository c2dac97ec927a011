/*
 * Dialog button handler that finishes MainActivity; it ignores which button fired, so it belongs
 * only on the confirming button.
 */
package app.arharya.support;

import android.content.DialogInterface;

import com.brivetia.arharya.MainActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
