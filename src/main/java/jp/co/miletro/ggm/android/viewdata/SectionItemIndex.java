package jp.co.miletro.ggm.android.viewdata;

import java.util.ArrayList;

/**
 * Where a row of a sectioned list sits: its section and its index among that section's items.
 */
public final class SectionItemIndex {
    public final int sectionIndex;
    public final int itemIndex;

    public SectionItemIndex(int sectionIndex, int itemIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }

    /**
     * Row positions of the section headers, ascending; a section's items follow its header.
     */
    public static final class HeaderPositionList extends ArrayList<Integer> {

        /** The section whose header is at or before the position. */
        public int getSectionIndex(int position) {
            int section = 0;
            for (int i = 0; i < size(); i++) {
                if (get(i) <= position) {
                    section = i;
                } else {
                    break;
                }
            }
            return section;
        }

        /** The section of an item row and the item's index in it (the header row itself is -1). */
        public SectionItemIndex getSectionItemIndex(int position) {
            int section = getSectionIndex(position);
            return new SectionItemIndex(section, position - get(section) - 1);
        }
    }
}
