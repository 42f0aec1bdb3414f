/*
 * Mutable record of one touch: down and up coordinates, pressure, radius, velocity, click count,
 * long-press flag, distance, elapsed time and the view touched.
 */
package app.render;

import android.view.View;

public final class TouchInfo {
    public int action;
    public boolean valid;
    public double downX;
    public double downY;
    public double upX;
    public double upY;
    public View view;
    public float pressure;
    public float touchRadius;
    public float velocityX;
    public float velocityY;
    public int clickCount;
    public boolean longPress;
    public double distance;
    public double elapsed;
}
