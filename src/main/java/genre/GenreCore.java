package genre;

import java.util.Objects;

/**
 * One CS genre (a ggm group of SI type 2 or 9): its id and display name. genreId and value are the
 * same id and name under the names some callers read.
 */
public final class GenreCore {
    public final int csGenreId;
    public final String name;
    public final int genreId;
    public final String value;

    public GenreCore(int csGenreId, String name) {
        this.csGenreId = csGenreId;
        this.name = name;
        this.genreId = csGenreId;
        this.value = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GenreCore)) {
            return false;
        }
        GenreCore other = (GenreCore) o;
        return csGenreId == other.csGenreId && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return 31 * csGenreId + (name != null ? name.hashCode() : 0);
    }
}
