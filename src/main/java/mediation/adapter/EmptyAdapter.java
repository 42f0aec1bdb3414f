/*
 * Adapter subclass that adds nothing and always has a null instance id.
 */
package mediation.adapter;

public final class EmptyAdapter extends AdapterBase {
    protected EmptyAdapter() {
        super(null);
    }
}
