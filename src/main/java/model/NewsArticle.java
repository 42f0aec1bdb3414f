package model;

/**
 * One article of a home news page, read from its list item: title, guid (from the link's
 * "guid=" parameter), publisher and rank. Used to log which article was opened.
 */
public final class NewsArticle {
    public final String title;
    public final String guid;
    public final String publisher;
    public final String rank;

    public NewsArticle(String title, String guid, String publisher, String rank) {
        this.title = title;
        this.guid = guid;
        this.publisher = publisher;
        this.rank = rank;
    }
}
