package app.section;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.EpgGenre;
import station.StationItemData;

/**
 * One genre section of a station settings list: the genre, its station rows and whether the rows
 * are shown (a collapsed CS genre keeps its rows hidden).
 */
public final class SectionData {
    public final EpgGenre genre;
    public final ArrayList items;
    public boolean expanded = true;

    public SectionData(EpgGenre genre, ArrayList items) {
        this.genre = genre;
        this.items = items != null ? items : new ArrayList();
    }

    /** True when the section has rows and every row is selected. */
    public boolean isChecked() {
        if (items.isEmpty()) {
            return false;
        }
        for (Object item : items) {
            if (!((StationItemData) item).isSelected()) {
                return false;
            }
        }
        return true;
    }
}
