/*
 * Player state that holds a fixed position and reports it from m; handed an error through e, it
 * returns itself unchanged.
 */
package app.player;

import app.bridge.CallbackHolder;

public final class IdleState extends kotlin.reflect.full.a {
    public final int position;

    public IdleState(int position) {
        this.position = position;
    }

    @Override
    public final IdleState e(CallbackHolder error) {
        return this;
    }

    @Override
    public final int m() {
        return this.position;
    }
}
