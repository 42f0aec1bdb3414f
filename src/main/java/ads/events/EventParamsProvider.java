/*
 * Contract for supplying the parameter map that goes with a given event.
 */
package ads.events;

import java.util.HashMap;

public interface EventParamsProvider
{
    HashMap buildParams(final com.ironsource.mediationsdk.adunit.b.b_2 event);
}
