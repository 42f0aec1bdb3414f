/*
 * Immutable value whose constructor stores the passed lists by reference, so later changes to
 * those lists show here and in toString, which prints each list through ArrayList's own toString.
 */
package app.media2;

import java.util.ArrayList;

/**
 * Size of a custom layout together with its objects and clicks.
 */
public final class CustomLayoutConfig {
    public final int height;
    public final ArrayList objects;
    public final ArrayList clicks;
    public final int width;

    public CustomLayoutConfig(ArrayList objects, ArrayList clicks, int width, int height) {
        this.width = width;
        this.height = height;
        this.objects = objects;
        this.clicks = clicks;
    }

    @Override
    public final String toString() {
        return "CustomLayoutConfig{width=" + this.width + ", height=" + this.height + ", objects=" + this.objects + ", clicks=" + this.clicks + "}";
    }
}
