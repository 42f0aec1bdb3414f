/*
 * Base for render views, whose type is 1 unless a subclass overrides it.
 */
package app.render;

public abstract class AbstractRenderView implements RenderableView {
    public abstract void render(RenderData renderData);

    @Override
    public int getType() {
        return 1;
    }
}
