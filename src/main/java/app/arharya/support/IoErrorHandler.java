/*
 * Reports a failed post fetch on PostActivity: it hides the progress bar, stops the refresh
 * spinner and shows a short toast. The public constructor uses the network message, and
 * JsonErrorHandler supplies its own through the package-private one.
 */
package app.arharya.support;

import android.view.View;
import android.widget.Toast;

import com.brivetia.arharya.PostActivity;

public class IoErrorHandler implements Runnable {
    public final PostActivity.FetchPostsTask task;
    public final String message;

    public IoErrorHandler(PostActivity.FetchPostsTask task) {
        this(task, "Network error: the posts could not be loaded");
    }

    IoErrorHandler(PostActivity.FetchPostsTask task, String message) {
        this.task = task;
        this.message = message;
    }

    @Override
    public void run() {
        // The task's RecyclerView was inflated by the activity, so its context is the activity.
        PostActivity activity = (PostActivity) task.recyclerView.getContext();
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeRefresh.setRefreshing(false);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
