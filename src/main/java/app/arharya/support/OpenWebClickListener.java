/*
 * Click handler that asks MainActivity to open the post list; the clicked view is ignored, so one
 * instance can serve any button.
 */
package app.arharya.support;

import android.view.View;

import com.brivetia.arharya.MainActivity;

public class OpenWebClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenWebClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPostList();
    }
}
