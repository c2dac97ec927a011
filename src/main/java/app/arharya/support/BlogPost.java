/*
 * Immutable holder for one feed entry's title, content and thumbnail link; imgLink is null when
 * the entry has no thumbnail.
 */
package app.arharya.support;

public class BlogPost {
    public final String title;
    public final String content;
    public final String imgLink;

    public BlogPost(String title, String content, String imgLink) {
        this.title = title;
        this.content = content;
        this.imgLink = imgLink;
    }
}
