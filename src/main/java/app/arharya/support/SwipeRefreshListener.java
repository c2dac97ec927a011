/*
 * Pull-to-refresh handler that just calls PostActivity.loadPosts; in the tests a refresh replaces
 * the list rather than adding to it.
 */
package app.arharya.support;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivetia.arharya.PostActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PostActivity activity;

    public SwipeRefreshListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPosts();
    }
}
