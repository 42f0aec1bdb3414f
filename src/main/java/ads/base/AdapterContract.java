/*
 * Marker interface that adds nothing beyond the load listener holder contract.
 */
package ads.base;

public interface AdapterContract extends LoadListenerHolder {
}
