/*
 * Gives each of five p0_2 parser states a code from 1 to 5 by ordinal, so switches on these states
 * can use plain int cases.
 */
package video.loader;

import com.five_corp.ad.internal.movie.partialcache.p0_2;

// switch lookup table for the box parser states
public abstract class PartialCacheStateMap {
    public static final int[] $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2 = new int[p0_2.values().length];

    static {
        // Each entry sits in its own try block, so a constant missing from p0_2 at run time raises
        // NoSuchFieldError only for itself; its slot stays 0 and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2[p0_2.BeforeBox.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2[p0_2.AfterSize.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2[p0_2.AfterType.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2[p0_2.AfterExtendedSze.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$internal$movie$partialcache$p0_2[p0_2.InBox.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
