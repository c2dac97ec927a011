/*
 * Shows one post passed in intent extras: the title, the HTML body with its images stripped, shown
 * as styled text, and a header image loaded by Glide. It also loads a banner ad and an
 * interstitial, and pauses, resumes and destroys the banner with the activity. While the activity
 * is started, a single-thread scheduler runs AdRefreshTask every 60 seconds; onStart makes the
 * scheduler and onStop shuts it down, and isForeground follows the same span.
 */
package com.brivetia.arharya;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.arharya.support.AdRefreshTask;
import app.arharya.support.WebAdListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WebActivity extends AppCompatActivity {
    /**
     * True from onStart until onStop; it is set on the UI thread, while AdRefreshTask runs on the
     * scheduler thread.
     */
    public boolean isForeground;
    /**
     * Non-null only between onStart and onStop.
     */
    public ScheduledExecutorService adScheduler;
    public InterstitialAd interstitialAd;
    public WebView webView;
    public com.google.android.gms.ads.AdView adView;

    /**
     * Makes a new interstitial on each call and starts an ad request; the load finishes later, not
     * when this returns.
     */
    public void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebAdListener adListener = new WebAdListener(WebActivity.this);

        MobileAds.initialize(this, adListener);

        loadInterstitialAd();
        adView =  findViewById(R.id.adView);
        webView = findViewById(R.id.webView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        TextView postContentTV = findViewById(R.id.post_detail_desc);
        ImageView detailImg = findViewById(R.id.detail_img);

        TextView postDetailTitle = findViewById(R.id.post_detail_title);
        //get title
        Bundle extras =getIntent().getExtras();
        String title = extras.getString("title");
        postDetailTitle.setText(title);
        String contentHtml ;
        contentHtml = getIntent().getExtras().getString("content");

        // With no "content" extra the body view keeps its layout text.
        if(contentHtml != null){
            Document content = Jsoup.parse(contentHtml);
            // Images are removed, so the rendered text has none; for example "<p>a<img
            // src=x>b</p>" becomes "<p>ab</p>". The single header image is shown through Glide
            // below.
            Iterator<Element> img = content.select("img").iterator();
            while(img.hasNext()){
                Element imgTag = img.next();
                imgTag.remove();


            }
            postContentTV.setText(Html.fromHtml(content.html()));
        }
        String imgLink ;
        imgLink = getIntent().getExtras().getString("imgLink");

        // Glide fetches the image off the UI thread, shows the mainicon drawable until it loads,
        // and scales it to fit inside the view.
        RequestBuilder<Drawable> br = Glide.with(this)
                .load(imgLink);
        RequestOptions options = new RequestOptions();
        RequestOptions scaledOptions = options.fitCenter();
        br.apply(scaledOptions.placeholder(R.drawable.mainicon));
        br.into(detailImg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webmenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Reloads whatever the WebView last loaded.
        if (id == R.id.reload) {
            webView.reload();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        // The banner is destroyed before super, while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super runs first here, and the banner resumes after the activity has.
        super.onResume();

        // Resume the banner ad.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = true;
        // The guard keeps one scheduler per started span; the first run comes 60 s after onStart,
        // then every 60 s, at a fixed rate.
        if (adScheduler == null) {
            adScheduler = Executors.newSingleThreadScheduledExecutor();
            adScheduler.scheduleAtFixedRate(new AdRefreshTask(WebActivity.this), 60, 60, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // shutdown() stops later runs but lets a running one finish; the field is nulled because a
        // shut-down executor takes no new tasks, so the next onStart must make a new one.
        adScheduler.shutdown();
        adScheduler = null;
        isForeground = false;
    }

}
