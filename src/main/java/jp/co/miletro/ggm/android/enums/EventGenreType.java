package jp.co.miletro.ggm.android.enums;

/**
 * Main genre of an EPG event, by the genre name the server sends (the first level of GenreTable).
 * getName gives the key the EPG page styles a cell by, e.g. "drama" for "drama" + "STC".
 */
public enum EventGenreType {
    MOVIE("映画", "movie"),
    DRAMA("ドラマ", "drama"),
    SPORTS("スポーツ", "sports"),
    MUSIC("音楽", "music"),
    VARIETY("バラエティ", "variety"),
    INFORMATION("情報／ワイドショー", "information"),
    NEWS("ニュース／報道", "news"),
    ANIME("アニメ／特撮", "anime"),
    DOCUMENTARY("ドキュメンタリー／教養", "documentary"),
    THEATER("劇場／公演", "theater"),
    HOBBY("趣味／教育", "hobby"),
    WELFARE("福祉", "welfare"),
    UNKNOWN("", "unknown");

    private final String genreName;
    private final String name;

    private EventGenreType(String genreName, String name) {
        this.genreName = genreName;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Exact match on the genre name; any other name, null included, gives UNKNOWN.
     */
    public static EventGenreType getByName(String genreName) {
        for (EventGenreType type : values()) {
            if (type != UNKNOWN && type.genreName.equals(genreName)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
