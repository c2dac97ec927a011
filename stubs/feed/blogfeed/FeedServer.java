// Stand-in for the blog's feed server: on the loopback address, it serves the feed's JSON for
// entries start-index to start-index+max-results-1 of its posts (none: no "entry"). Once one has
// started, the JVM sends every https request to the one that the setting feed.port names.
package blogfeed;

import static org.json.JSONObject.quote;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;

public class FeedServer {
    public final HttpServer server;

    /** Each post is {title, content} or {title, content, thumbnail url}. */
    public FeedServer(String[]... posts) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Entries carry only a title, content and optional thumbnail, without the real feed's id,
        // published, link or author fields, and query parameters other than start-index and
        // max-results are ignored, unlike the real feed.
        server.createContext("/feeds/posts/default", exchange -> {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            int start = Integer.parseInt(query.replaceAll(".*&start-index=(\\d+)&.*", "$1"));
            int max = Integer.parseInt(query.replaceAll(".*&max-results=(\\d+)&.*", "$1"));
            StringBuilder entries = new StringBuilder();
            for (int i = start - 1; i < Math.min(posts.length, start - 1 + max); i++) {
                entries.append(entries.length() == 0 ? "" : ",").append("{\"title\":{\"$t\":").append(quote(posts[i][0]))
                        .append("},\"content\":{\"$t\":").append(quote(posts[i][1])).append('}')
                        .append(posts[i].length > 2 ? ",\"media$thumbnail\":{\"url\":" + quote(posts[i][2]) + "}" : "").append('}');
            }
            byte[] body = ("{\"feed\":{" + (entries.length() == 0 ? "" : "\"entry\":[" + entries + "]") + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        if (System.getProperty("feed.port") == null) {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    int port = Integer.parseInt(System.getProperty("feed.port"));
                    return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()).openConnection();
                }
            });
        }
        System.setProperty("feed.port", String.valueOf(server.getAddress().getPort()));
    }
}
