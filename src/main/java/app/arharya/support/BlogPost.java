package app.arharya.support;

/**
 * One entry of the blog's feed. imgLink is null when the entry has no thumbnail.
 */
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
