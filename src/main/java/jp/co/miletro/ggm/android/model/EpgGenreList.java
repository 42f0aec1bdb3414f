/*
 * A list of EpgGenre entries that can be searched by an EpgGenreCore key. Both lookups scan from
 * the start and stop at the first entry whose SiType matches. For CS SiTypes the entry must also
 * carry genre data whose csGenreId equals the key's, while non-CS entries match on SiType alone.
 */
package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

import genre.GenreCore;

public class EpgGenreList extends ArrayList<EpgGenre> {

    /**
     * Overloads ArrayList.get(int) and returns null when nothing matches.
     */
    public EpgGenre get(EpgGenreCore genreCore)
    {
        for (EpgGenre epgGenre : this)
        {
            if (epgGenre.getSiType() != genreCore.getSiType())
                continue;
            if (epgGenre.getSiType().isCsSiType())
            {
                GenreCore genreData = epgGenre.getCsGenreData();
                if (genreData == null)
                    continue;

                int csGenreId = genreCore.getCsGenreId();
                if (genreData.csGenreId != csGenreId)
                    continue;
            }
            return epgGenre;
        }
        return null;
    }

    /**
     * Same rule as get(EpgGenreCore), but returns the position, or -1 when nothing matches.
     */
    public int getIndex(EpgGenreCore genreCore)
    {
        for (int i = 0; i < this.size(); ++i)
        {
            // Calls ArrayList.get(int), not the key lookup above.
            EpgGenre epgGenre = this.get(i);
            if (epgGenre.getSiType() != genreCore.getSiType())
                continue;
            if (epgGenre.getSiType().isCsSiType())
            {
                GenreCore genreData = epgGenre.getCsGenreData();
                if (genreData == null)
                    continue;

                int csGenreId = genreCore.getCsGenreId();
                if (genreData.csGenreId != csGenreId)
                    continue;
            }
            return i;
        }
        return -1;
    }

}
