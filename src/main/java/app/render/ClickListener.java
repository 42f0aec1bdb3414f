/*
 * Callback for touch details and for view actions carrying interaction info.
 */
package app.render;

import android.view.View;

import interaction.InteractionInfo;

public interface ClickListener {
    void onTouch(TouchInfo touchInfo);

    void onViewAction(View view, int i, InteractionInfo info);
}
