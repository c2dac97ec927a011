/*
 * Turns a JSON array of feed entries into BlogPost objects and hands each to the fetch task's
 * onProgressUpdate in array order. A malformed entry stops the loop and reports a data error
 * through JsonErrorHandler, while posts handed over before it stay delivered.
 */
package app.arharya.support;

import com.brivetia.arharya.PostActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedEntryHandler implements Runnable {
    public final PostActivity.FetchPostsTask task;
    public final JSONArray entries;

    public FeedEntryHandler(PostActivity.FetchPostsTask task, JSONArray entries) {
        this.task = task;
        this.entries = entries;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // A missing thumbnail gives null here, and so a null imgLink rather than an error.
                JSONObject thumbnail = entry.optJSONObject("media$thumbnail");
                task.onProgressUpdate(new BlogPost(entry.getJSONObject("title").getString("$t"),
                        entry.getJSONObject("content").getString("$t"),
                        thumbnail == null ? null : thumbnail.getString("url")));
            }
        } catch (JSONException e) {
            new JsonErrorHandler(task).run();
        }
    }
}
