/*
 * IoErrorHandler's failure reporting, with the message for a feed that cannot be parsed.
 */
package app.arharya.support;

import com.brivetia.arharya.PostActivity;

public class JsonErrorHandler extends IoErrorHandler {
    public JsonErrorHandler(PostActivity.FetchPostsTask task) {
        super(task, "Data error: the feed could not be read");
    }
}
