/*
 * Renderer lifecycle: load against a chain listener, plus show, hide and release.
 */
package app.render;

public interface RenderTask {
    void show();

    void hide();

    void release();

    void load(GenreListAdapter2 listener);
}
