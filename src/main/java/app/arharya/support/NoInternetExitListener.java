/*
 * Dialog button handler that finishes PostActivity; onClick ignores which button fired, so any
 * button it is set on closes the post list.
 */
package app.arharya.support;

import android.content.DialogInterface;

import com.brivetia.arharya.PostActivity;

public class NoInternetExitListener implements DialogInterface.OnClickListener {
    public final PostActivity activity;

    public NoInternetExitListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
