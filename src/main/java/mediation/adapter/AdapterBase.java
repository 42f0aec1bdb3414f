/*
 * Base type holding an instance id that subclasses set once at construction.
 */
package mediation.adapter;

public abstract class AdapterBase {
    public final String instanceId;

    public AdapterBase(String instanceId) {
        this.instanceId = instanceId;
    }
}
