/*
 * Button click handler that only shows MainActivity's exit dialog; the screen closes later, when
 * ExitConfirmListener handles the confirm.
 */
package app.arharya.support;

import android.view.View;

import com.brivetia.arharya.MainActivity;

public class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExitDialog();
    }
}
