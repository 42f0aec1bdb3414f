/*
 * Long-click listener that returns true, so every long press is consumed and triggers nothing
 * else.
 */
package app.loading;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
