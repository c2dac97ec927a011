/*
 * Retry handler: it reloads posts when PostActivity.isConnected reports a connection, and
 * otherwise shows the no-internet dialog again, so the user can keep retrying.
 */
package app.arharya.support;

import android.content.DialogInterface;

import com.brivetia.arharya.PostActivity;

public class RetryListener implements DialogInterface.OnClickListener {
    public final PostActivity activity;

    public RetryListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.isConnected(activity)) {
            activity.loadPosts();
        } else {
            activity.showNoInternetDialog();
        }
    }
}
