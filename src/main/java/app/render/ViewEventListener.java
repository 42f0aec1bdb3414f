/*
 * Listener for view events with touch details and for integer event codes.
 */
package app.render;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(View view, app.render.TouchInfo touchInfo);

    void onEvent(int i);
}
