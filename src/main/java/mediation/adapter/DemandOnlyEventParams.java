/*
 * Builds the fixed parameters used by demand-only events: provider set to Mediation and
 * isDemandOnly set to 1, collected from two pairs by d0_2.M.
 */
package mediation.adapter;

import kotlin.Pair;
import kotlin.collections.d0_2;

public final class DemandOnlyEventParams {
    public final Object params;

    public DemandOnlyEventParams() {
        Pair[] pairArr = new Pair[2];
        pairArr[0] = new Pair("provider", "Mediation");
        Integer integer = 1;
        pairArr[1] = new Pair("isDemandOnly", integer);
        this.params = d0_2.M(pairArr);
    }
}
