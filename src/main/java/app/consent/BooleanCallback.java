/*
 * Callback that receives a single boolean value each time that state changes.
 */
package app.consent;

public interface BooleanCallback {
    void onStateChanged(boolean state);
}
