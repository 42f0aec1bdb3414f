/*
 * Holds one genre list row: the SI type and genre core it stands for, plus a selected flag that
 * click handling clears and sets.
 */
package app.animation;

import jp.co.miletro.ggm.android.enums.SiType;

import genre.GenreCore;

public final class GenreItem {
    public boolean selected;
    public final GenreCore genreCore;
    public final SiType siType;

    public GenreItem(SiType siType, GenreCore genreCore, boolean selected) {
        this.siType = siType;
        this.genreCore = genreCore;
        this.selected = selected;
    }
}
