/*
 * Player contract extending Lifecycle2 that exposes the media view, shows a drawable, attaches
 * listeners, and plays, pauses or mutes.
 */
package app.player2;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import lifecycle.Lifecycle2;

public interface Player2 extends Lifecycle2 {
    View getMediaView();

    void showDrawable(Drawable drawable);

    void attachListener(Object listener, WeakReference reference, boolean enabled);

    void play();

    void pause();

    void setMuted(boolean muted);
}
