package app.genre;

/**
 * One entry of the search genre pickers: the genre id (first; "" for all genres) and its
 * displayed name (second).
 */
public final class GenreOption {
    public final Object first;
    public final Object second;

    public GenreOption(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
