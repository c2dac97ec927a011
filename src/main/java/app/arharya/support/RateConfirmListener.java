/*
 * Dialog button handler that opens the app's store listing with an ACTION_VIEW intent on a market
 * URI built from getPackageName, whichever button fires it.
 */
package app.arharya.support;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivetia.arharya.MainActivity;

public class RateConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
