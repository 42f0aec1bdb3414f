package cache;

/**
 * What the favourite unregister dialog acts on: the row's list owner, its position, the
 * favourite id and the row item. kind names the list: 4 single programmes, 5 series, any other
 * value talents.
 */
public final class CacheBase {
    public final Object holder;
    public final int position;
    public final Object favoriteId;
    public final Object item;
    public final int kind;

    public CacheBase(Object holder, int position, Object favoriteId, Object item, int kind) {
        this.holder = holder;
        this.position = position;
        this.favoriteId = favoriteId;
        this.item = item;
        this.kind = kind;
    }
}
