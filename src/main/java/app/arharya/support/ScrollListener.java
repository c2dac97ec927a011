/*
 * On each downward scroll, copies the layout's visible, total and first-visible counts into
 * PostActivity and sets isLoading once the last item is on screen.
 */
package app.arharya.support;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.arharya.PostActivity;

public class ScrollListener extends RecyclerView.OnScrollListener {
    public final PostActivity activity;

    public ScrollListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            activity.visibleCount = activity.layoutManager.getChildCount();
            activity.totalCount = activity.layoutManager.getItemCount();
            activity.pastVisibleCount = activity.layoutManager.findFirstVisibleItemPosition();
            // Example: 10 rows shown from position 20 of 30 gives 10 + 20 = 30, so the end is
            // reached.
            if (activity.visibleCount + activity.pastVisibleCount >= activity.totalCount) {
                activity.isLoading = true;
            }
        }
    }
}
