/*
 * Pairs one listener with an enabled flag that starts true. The flag is read under the gate's
 * lock.
 */
package ads.auction;

import gate.GatedListener;

public final class ListenerGate
{
    public boolean enabled;
    public final GatedListener listener;
    
    public ListenerGate(final GatedListener listener) {
        this.listener = listener;
        this.enabled = true;
    }
    
    public final synchronized boolean isEnabled() {
        return this.enabled;
    }
}
