/*
 * Result of a render chain: a rendered view with its touch info, or a failure code such as 107.
 */
package app.render;

public interface RenderCallback {
    void onRendered(RenderableView view, TouchInfo touchInfo);

    void onFailed(int i);
}
