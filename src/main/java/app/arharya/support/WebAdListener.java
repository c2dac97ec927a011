package app.arharya.support;

import com.brivetia.arharya.WebActivity;

/**
 * The detail screen's ads initialisation listener.
 */
public class WebAdListener extends AdLoadedCallback {
    public WebAdListener(WebActivity activity) {
        super(activity);
    }
}
