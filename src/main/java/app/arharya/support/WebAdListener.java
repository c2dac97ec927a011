/*
 * AdLoadedCallback for WebActivity, adding no behaviour of its own.
 */
package app.arharya.support;

import com.brivetia.arharya.WebActivity;

public class WebAdListener extends AdLoadedCallback {
    public WebAdListener(WebActivity activity) {
        super(activity);
    }
}
