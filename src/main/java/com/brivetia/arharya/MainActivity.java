/*
 * Runs the app's home screen. It puts a title in a bundled font into the action bar as a custom
 * view, wires two buttons to listener objects that get this activity, and shows confirm dialogs
 * for exit, share and rating, each with its own listener class. The options menu opens those
 * dialogs or starts PolicyActivity. openPostList and showExitDialog are public final, so code
 * outside this class can start the post list or the exit prompt.
 */
package com.brivetia.arharya;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.arharya.support.ExitClickListener;
import app.arharya.support.ExitConfirmListener;
import app.arharya.support.OpenWebClickListener;
import app.arharya.support.RateConfirmListener;
import app.arharya.support.ShareConfirmListener;

public class MainActivity extends AppCompatActivity {
    public Button webButton,exitButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The title is built in code because the action bar shows it as a custom view; it is made
        // with the application context, not the activity.
        TextView titleTv = new TextView(getApplicationContext());
        titleTv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTv.setText("\u108f\u103d\u101c\u1036\u102f\u1038\u101e\u102c\u1038 \u1021\u102c\u101f\u102c\u101b");
        titleTv.setTextSize(20);
        titleTv.setTextColor(Color.parseColor("#FFFFFF"));
        // Each createFromAsset call reads the font file again; the buttons below load it the same
        // way.
        titleTv.setTypeface(Typeface.createFromAsset(getAssets(), "SmartZawgyiPro.ttf"));
        ActionBar actionBar = getSupportActionBar();
        // Setting ActionBar.DISPLAY_SHOW_CUSTOM alone clears the other display flags, so
        // only the custom title view shows.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The view is set after the display options, so the cleared flags leave this view as the
        // whole title area.
        getSupportActionBar().setCustomView(titleTv);
        // init ui
        webButton = findViewById(R.id.btnWeb);
        exitButton = findViewById(R.id.btnExit);
        //init typeface
        webButton.setTypeface(Typeface.createFromAsset(getAssets(),"SmartZawgyiPro.ttf"));
        //set text
        webButton.setText("ဖတ္မယ္");
        // Each listener gets this activity and does its work through it.
        webButton.setOnClickListener(new OpenWebClickListener(MainActivity.this));
        exitButton.setTypeface(Typeface.createFromAsset(getAssets(),"SmartZawgyiPro.ttf"));
        //set text
        exitButton.setText("ထြက္မယ္");
        exitButton.setOnClickListener(new ExitClickListener(MainActivity.this));

    }
    /**
     * Starts PostActivity above this one; this screen stays on the back stack.
     */
    public final void openPostList() {
        Intent i = new Intent(MainActivity.this, PostActivity.class);
        startActivity(i);
    }

    /**
     * super is never called, so back no longer closes the screen by itself; the dialog decides.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }
    public final void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Are You Sure Want To Exit?");
        // Only the "Yes" button has a listener; a null listener on "No" just dismisses the dialog.
        builder.setPositiveButton("Yes", new ExitConfirmListener(MainActivity.this));
        builder.setNegativeButton("No", null);
        builder.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true is what makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each check is separate, but an item has one id, so at most one branch runs; every path
        // then falls through to super, whose result is returned.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.rating) {
            showRateDialog();

        }
        if (id == R.id.share) {
            showShareDialog();
        }
        if(id == R.id.policy){
            Intent i = new Intent(MainActivity.this, PolicyActivity.class);
            startActivity(i);

        }

        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Share");
        builder.setMessage("Are You Sure Want To Share?");
        builder.setPositiveButton("Yes", new ShareConfirmListener(MainActivity.this));
        builder.setNegativeButton("No", null);
        builder.show();
    }

    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rating Application");
        builder.setMessage("Are You Sure Want to Rating App?");
        builder.setPositiveButton("Yes", new RateConfirmListener(MainActivity.this));
        builder.setNegativeButton("No", null);
        builder.show();
    }

}
