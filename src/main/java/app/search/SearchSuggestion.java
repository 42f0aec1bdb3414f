/*
 * Immutable value of a suggestion's title, url and subtitle, none checked for null.
 */
package app.search;

public final class SearchSuggestion {
    public final String title;
    public final String url;
    public final String subtitle;

    public SearchSuggestion(final String title, final String url, final String subtitle) {
        this.title = title;
        this.url = url;
        this.subtitle = subtitle;
    }
}
