/*
 * Shows blog posts in a three-column grid. On create it starts ads, sets the custom title and
 * checks the network, then either fetches the feed or offers Retry/Exit. FetchPostsTask downloads
 * the feed on a worker thread, takes its feed.entry array and hands it to FeedEntryHandler on the
 * UI thread; onProgressUpdate adds one post at a time. The posts list is shared by the activity,
 * the task and the adapter, so they must all keep the same instance.
 */
package com.brivetia.arharya;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.arharya.support.AdLoadedCallback;
import app.arharya.support.BlogPost;
import app.arharya.support.FeedEntryHandler;
import app.arharya.support.IoErrorHandler;
import app.arharya.support.JsonErrorHandler;
import app.arharya.support.NoInternetExitListener;
import app.arharya.support.PostAdapter;
import app.arharya.support.RetryListener;
import app.arharya.support.ScrollListener;
import app.arharya.support.SwipeRefreshListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostActivity extends AppCompatActivity {


    public LinearLayoutManager layoutManager;

    public PostAdapter adapter;
    /**
     * The same list is given to the adapter and to each task, so the task's clear and add calls
     * show up in the grid; putting a new list in this field would break that link.
     */
    public List<BlogPost> posts = new ArrayList<>();
    public RecyclerView postList;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public AdView adView;


    /**
     * Setting ActionBar.DISPLAY_SHOW_CUSTOM as the sole display option
     * leaves only the custom title view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);

        AdLoadedCallback adListener = new AdLoadedCallback(PostActivity.this);

        // Ad SDK start-up reports to AdLoadedCallback; the banner request below does not wait for
        // it.
        MobileAds.initialize(this, adListener);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        TextView titleTv = new TextView(getApplicationContext());
        titleTv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTv.setText("\u108f\u103d\u101c\u1036\u102f\u1038\u101e\u102c\u1038 \u1021\u102c\u101f\u102c\u101b");
        titleTv.setTextSize(20);
        titleTv.setTextColor(Color.parseColor("#FFFFFF"));
        titleTv.setTypeface(Typeface.createFromAsset(getAssets(), "SmartZawgyiPro.ttf"));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(titleTv);
        postList = findViewById(R.id.postList);
        progressBar = findViewById(R.id.prg);
        swipeRefresh = findViewById(R.id.swipe);
        // The network is checked once, here; without a connection the dialog is shown and nothing
        // is fetched.
        if (isConnected(PostActivity.this)) {
            loadPosts();
        } else if (!isConnected(PostActivity.this)) {
            showNoInternetDialog();
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(PostActivity.this));
        // Three columns; the field is typed LinearLayoutManager, which GridLayoutManager extends.
        layoutManager = new GridLayoutManager(this, 3);
        adapter = new PostAdapter(this, posts);
        postList.setLayoutManager(layoutManager);
        postList.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it can skip a full relayout.
        postList.setHasFixedSize(true);
        postList.addOnScrollListener(new ScrollListener(PostActivity.this));
    }

    /**
     * Retry and Exit are handled by listener objects that get this activity.
     */
    public final void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("No Internet Connection!");
        builder.setPositiveButton("Retry", new RetryListener(PostActivity.this));
        builder.setNegativeButton("Exit", new NoInternetExitListener(PostActivity.this));
        builder.show();
    }

    /**
     * Returns true only when there is an active network and the Wi-Fi or mobile network reports
     * connected or connecting; any other network type gives false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Example: with only Wi-Fi up, activeNetwork is non-null and wifiInfo is connected, so the
        // result is true; with no active network the inner checks are skipped and the result stays
        // false.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // && binds tighter than ||, so each type is null-checked before it is queried.
            if (mobileInfo != null && mobileInfo.isConnectedOrConnecting() ||
                    wifiInfo != null && wifiInfo.isConnectedOrConnecting())
                connected = true;
        }
        return connected;
    }

    public final void loadPosts() {

        // A task runs only once, so each load makes a new one with the shared list and grid.
        FetchPostsTask fetchPostsTask = new FetchPostsTask(posts, postList);
        // execute() runs onPreExecute right away on this thread, then fetches on a worker thread.
        fetchPostsTask.execute("https://feed.example/feeds/posts/default?alt=json&start-index=1&max-results=204");


    }


    /**
     * Generic types: a String URL in, BlogPost progress values, no result.
     */
    public class FetchPostsTask extends AsyncTask<String, BlogPost, Void> {

        public List<BlogPost> posts;
        public RecyclerView recyclerView;

        public FetchPostsTask(List<BlogPost> posts, RecyclerView recyclerView) {
            this.posts = posts;
            this.recyclerView = recyclerView;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The list is cleared first, so a reload replaces the posts instead of adding to them.
            posts.clear();
            recyclerView.setAdapter(adapter);
        }

        @Override
        public Void doInBackground(String... strings) {
            // Only the first URL is read.
            String url = strings[0];

            try {
                String body = fetchBody(url);
                parseEntries(body);
            } catch (IOException e) {
                e.printStackTrace();
                // Errors are reported through the UI thread, since views may only be changed
                // there; the stack trace is printed first.
                PostActivity.this.runOnUiThread(new IoErrorHandler(FetchPostsTask.this));
            } catch (JSONException e) {
                e.printStackTrace();
                PostActivity.this.runOnUiThread(new JsonErrorHandler(FetchPostsTask.this));

            }

            return null;
        }

        public final void parseEntries(String body) throws JSONException {
            // A non-200 reply gives an empty body, so this throws JSONException, and
            // doInBackground runs JsonErrorHandler.
            JSONObject jsonBody = new JSONObject(body);
            JSONObject feed = jsonBody.getJSONObject("feed");
            // A missing "feed" or "entry" key throws JSONException too.
            JSONArray entries = feed.getJSONArray("entry");

            // The whole entry array goes to the UI thread at once.
            PostActivity.this.runOnUiThread(new FeedEntryHandler(FetchPostsTask.this, entries));
        }


        public final String fetchBody(String link) throws IOException {

            URL url = new URL(link);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // getResponseCode sends the request and blocks until the reply status arrives.
                int responseCode = connection.getResponseCode();

                String body = "";

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();

                    InputStreamReader reader = new InputStreamReader(inputStream);
                    // The reader is buffered with 8192 chars.
                    BufferedReader bufferedReader = new BufferedReader(reader, 8192);

                    String line;
                    try {
                        while ((line = bufferedReader.readLine()) != null) {
                            // Line breaks are dropped; JSON needs none between tokens.
                            body += line;
                        }
                    } finally {
                        // Closing the reader closes the connection's input stream with it.
                        bufferedReader.close();
                    }
                }

                return body;
            } finally {
                // Runs on every path, including a failed read.
                connection.disconnect();
            }
        }

        @Override
        public void onProgressUpdate(BlogPost... values) {
            // Only the first value of each call is used.
            BlogPost post = values[0];
            posts.add(post);
            // The adapter is set again after each post, which makes the grid bind its items anew.
            recyclerView.setAdapter(adapter);
            // The first post hides the initial spinner and ends any pull-to-refresh.
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }


    public int totalCount;
    public int visibleCount;
    public int pastVisibleCount;
    public Boolean isLoading = false;
}
