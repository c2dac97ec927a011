package app.arharya.support;

import com.brivetia.arharya.PostActivity;

/**
 * Runs on the UI thread when the body is not the feed's JSON.
 */
public class JsonErrorHandler extends IoErrorHandler {
    public JsonErrorHandler(PostActivity.FetchPostsTask task) {
        super(task, "Data error: the feed could not be read");
    }
}
