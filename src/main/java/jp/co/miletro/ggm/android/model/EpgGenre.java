/*
 * Pairs an SiType with optional CS genre data and defines equality on that pair. Two genres are
 * equal when their SiTypes are the same reference and, for CS SiTypes only, their genre data are
 * equal; both null counts as equal. hashCode follows the same split, so non-CS entries ignore
 * genre data in both methods.
 */
package jp.co.miletro.ggm.android.model;

import genre.GenreCore;

import jp.co.miletro.ggm.android.enums.SiType;

public final class EpgGenre {

    private SiType      mSiType;
    private GenreCore   mCsGenreData;

    public EpgGenre(SiType siType)
    {
        this.mSiType = siType;
    }

    public EpgGenre(SiType siType, GenreCore genreData)
    {
        this.mSiType = siType;
        this.mCsGenreData = genreData;
    }

    @Override
    public boolean equals(Object _obj)
    {
        boolean result = false;
        if (_obj != null && _obj instanceof EpgGenre)
        {
            EpgGenre genre = (EpgGenre) _obj;
            result = this.mSiType == genre.mSiType;
            if (result && this.mSiType.isCsSiType())
            {
                if (this.mCsGenreData != null)
                    result = this.mCsGenreData.equals(genre.mCsGenreData);
                else
                    result = genre.mCsGenreData == null;
            }
        }
        return result;
    }

    public GenreCore getCsGenreData()  {return this.mCsGenreData;}

    /**
     * Converts to an EpgGenreCore key; without genre data only the SiType is carried.
     */
    public EpgGenreCore getEpgGenreCore()
    {
        if (this.mCsGenreData != null)
        {
            return new EpgGenreCore(this.mSiType, this.mCsGenreData.csGenreId);
        }
        else
        {
            return new EpgGenreCore(this.mSiType);
        }
    }

    public String getName()
    {
        // Falls back to the SiType name when no genre data is attached.
        return this.mCsGenreData != null ? this.mCsGenreData.name : this.mSiType.getName();
    }

    public SiType getSiType()  {return this.mSiType;}

    @Override
    public int hashCode()
    {
        if (this.mSiType.isCsSiType())
        {
            int id = 0;
            if (this.mCsGenreData != null)
                id = this.mCsGenreData.csGenreId;
            // For SiType value 2 and genre id 15 this gives 20015. A CS entry without genre data
            // uses id 0.
            return this.mSiType.getValue() * 10000 + id;
        }
        else
        {
            return this.mSiType.getValue() * 10000;
        }
    }

    public boolean isCsGenre() {
        return this.mSiType.isCsSiType();
    }

}
