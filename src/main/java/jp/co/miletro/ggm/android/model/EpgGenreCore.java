package jp.co.miletro.ggm.android.model;

import jp.co.miletro.ggm.android.enums.SiType;

/**
 * What the EPG shows: an SI type, and for CS types the CS genre (ggm group) id; -1 when the type
 * has no genre.
 */
public class EpgGenreCore {
    private final SiType mSiType;
    private final int mCsGenreId;

    public EpgGenreCore(SiType siType) {
        this(siType, -1);
    }

    public EpgGenreCore(SiType siType, int csGenreId) {
        mSiType = siType;
        mCsGenreId = csGenreId;
    }

    public SiType getSiType() {
        return mSiType;
    }

    public int getCsGenreId() {
        return mCsGenreId;
    }

    /** Whether the type is a CS type, whose stations are split by CS genre. */
    public boolean isCsGenre() {
        return mSiType.isCsSiType();
    }
}
