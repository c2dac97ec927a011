/*
 * Robolectric tests for the post list and the detail screen, fed by a local FeedServer that holds
 * the posts each test chooses. AsyncTask work is queued instead of run in the background, so each
 * test decides when a fetch happens and what the server holds at that moment. Detail tests open
 * the first post through the list's own click handler.
 */
package com.brivetia.arharya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.arharya.support.PostAdapter;
import blogfeed.FeedServer;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The post list against the feed stand-in, and a post's detail screen opened from it. */
@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {
    /**
     * Rows are a title, content and an optional thumbnail link. The second has no link, to give a
     * null imgLink, and the first's content holds an img tag that must not appear in the detail
     * text.
     */
    private static final String[][] POSTS = {
        {"First", "<p>One <img src=\"https://feed.example/1.png\"></p>", "https://feed.example/1.png"},
        {"Second", "<p>Two</p>"},
        {"Third", "<p>Three</p>", "https://feed.example/3.png"}};
    /**
     * AsyncTask executions land here instead of on a background thread, and fetch drains them.
     */
    private final List<Runnable> fetches = new ArrayList<>();
    private FeedServer feed;

    /**
     * The server starts first so its port is set before the screen connects, and the executor is
     * swapped before setup so the screen's first fetch is queued; no arguments give a feed without
     * entries.
     */
    private PostActivity start(String[]... posts) throws Exception {
        feed = new FeedServer(posts);
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        PostActivity activity = Robolectric.buildActivity(PostActivity.class).setup().get();
        fetch();
        return activity;
    }

    // runs the fetches that the screen started, in order, on this thread
    private void fetch() {
        // Taking element 0 while the list is non-empty also runs work that a fetch queues while it
        // runs.
        while (!fetches.isEmpty()) {
            fetches.remove(0).run();
        }
        // Idling afterwards applies the results the tasks posted to the main thread.
        shadowOf(getMainLooper()).idle();
    }

    private static PostAdapter.PostHolder holder(PostActivity activity, int position) {
        return (PostAdapter.PostHolder) activity.postList.findViewHolderForAdapterPosition(position);
    }

    // what the layout does at the end of a pull
    private void pullToRefresh(PostActivity activity) throws Exception {
        // The listener has no getter, so it is read from the layout's private mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turned on first so the test can see the screen turn it off.
        activity.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
        fetch();
    }

    /**
     * Taps the first row, checks that WebActivity was started, and returns its controller so a
     * test can drive the detail screen's lifecycle.
     */
    private ActivityController<WebActivity> openFirstPost() throws Exception {
        PostActivity activity = start(POSTS);
        holder(activity, 0).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, open).setup();
    }

    @After
    public void stopFeed() {
        feed.server.stop(0);
    }

    @Test
    public void showsEachPostOnceInThreeColumnGrid() throws Exception {
        PostActivity activity = start(POSTS);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(3, ((GridLayoutManager) activity.postList.getLayoutManager()).getSpanCount());
        assertEquals("https://feed.example/1.png", activity.posts.get(0).imgLink);
        assertNull(activity.posts.get(1).imgLink);
        PostAdapter.PostHolder second = holder(activity, 1);
        assertEquals("Second", second.title.getText().toString());
        assertTrue(second.title instanceof MyCustomTextView);
        // The second post has no image link, yet its image view still holds a drawable.
        assertNotNull(second.image.getDrawable());
    }

    @Test
    public void pullToRefreshLoadsPostsAgain() throws Exception {
        PostActivity activity = start(POSTS);
        feed.server.stop(0);
        // The new server holds only two posts in a new order, so the refreshed list must replace
        // the old three, not extend them.
        feed = new FeedServer(POSTS[2], POSTS[1]);
        pullToRefresh(activity);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Third", holder(activity, 0).title.getText().toString());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void offlineDialogRetriesUntilConnectedAndExitCloses() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved so it can be restored mid-test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the screen shows the offline dialog and fetches nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PostActivity activity = start(POSTS);
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection!", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, activity.adapter.getItemCount());
        MainScreensTest.press(DialogInterface.BUTTON_POSITIVE);
        // Retrying while still offline raises a new dialog instead of loading.
        assertNotSame(offline, ShadowDialog.getLatestDialog());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MainScreensTest.press(DialogInterface.BUTTON_POSITIVE);
        fetch();
        assertEquals(3, activity.adapter.getItemCount());
        activity.showNoInternetDialog();
        // The negative button of the offline dialog finishes the screen.
        MainScreensTest.press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feedErrorsStopLoadingAndSayWhich() throws Exception {
        // An empty feed has no entry key, which the screen reports as a data error.
        PostActivity activity = start();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Data error"));
        // With the server stopped, the fetch cannot connect, and the screen reports the network
        // error instead.
        feed.server.stop(0);
        pullToRefresh(activity);
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Network error"));
    }

    @Test
    public void scrollingDownKeepsCountsAndMarksLoadingAtTheEnd() throws Exception {
        String[][] many = new String[30][];
        for (int i = 0; i < many.length; i++) {
            many[i] = new String[] {"Post " + i, "<p>" + i + "</p>"};
        }
        PostActivity activity = start(many);
        // A 300-pixel scroll passes some rows but not the end, so the counts update while
        // isLoading stays false.
        activity.postList.scrollBy(0, 300);
        assertEquals(30, activity.totalCount);
        assertTrue(activity.pastVisibleCount > 0);
        assertEquals(activity.postList.getChildCount(), activity.visibleCount);
        assertFalse(activity.isLoading);
        // Scrolling far past the end makes visible plus first-visible reach the total of 30.
        activity.postList.scrollBy(0, 100000);
        assertTrue(activity.isLoading);
    }

    @Test
    public void detailShowsTappedPostsTitleTextWithoutImagesAndImage() throws Exception {
        WebActivity web = openFirstPost().get();
        assertEquals("First", ((TextView) web.findViewById(R.id.post_detail_title)).getText().toString());
        // trim removes the surrounding whitespace, and the img tag in the content adds no text.
        assertEquals("One", ((TextView) web.findViewById(R.id.post_detail_desc)).getText().toString().trim());
        assertNotNull(((ImageView) web.findViewById(R.id.detail_img)).getDrawable());
    }

    @Test
    public void detailAdRefreshShowsLoadedInterstitialOnlyInForeground() throws Exception {
        ActivityController<WebActivity> controller = openFirstPost();
        WebActivity web = controller.get();
        // the scheduler wraps a ScheduledThreadPoolExecutor; its queue holds the 60 s refresh
        Field executor = web.adScheduler.getClass().getDeclaredField("e");
        executor.setAccessible(true);
        // The queued refresh is taken out so the test can run it directly on the main thread,
        // where runOnUiThread runs its work at once.
        Runnable refresh = (Runnable) ((ScheduledThreadPoolExecutor) executor.get(web.adScheduler)).getQueue().peek();
        InterstitialAd shown = web.interstitialAd;
        assertTrue(shown.isLoaded());
        // The loaded ad is shown and replaced by a newly requested one that already reports
        // loaded.
        refresh.run();
        assertNotSame(shown, web.interstitialAd);
        assertTrue(web.interstitialAd.isLoaded());
        ScheduledExecutorService scheduler = web.adScheduler;
        InterstitialAd next = web.interstitialAd;
        // Stopping shuts the scheduler down, and running the same refresh afterwards leaves the ad
        // untouched.
        controller.pause().stop();
        assertTrue(scheduler.isShutdown());
        refresh.run();
        assertSame(next, web.interstitialAd);
        controller.start();
        assertNotSame(scheduler, web.adScheduler);
    }

    @Test
    public void detailReloadMenuReloadsWebView() throws Exception {
        WebActivity web = openFirstPost().get();
        shadowOf(web).clickMenuItem(R.id.reload);
        // The reload menu item reloads the post's WebView exactly once.
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.webView)).getReloadInvocations());
    }
}
