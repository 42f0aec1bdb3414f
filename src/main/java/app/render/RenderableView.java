/*
 * Renderable item exposing its Android view, a type code and an event listener setter.
 */
package app.render;

import android.view.View;

public interface RenderableView {
    View getView();

    int getType();

    void setListener(ViewEventListener listener);
}
