/*
 * Callbacks a player delivers about its rendering surface and host view: creation, change and
 * destruction of surface textures and surface holders; view attach, detach, visibility, click,
 * focus and release; and playback errors, state changes and play-when-ready changes. Each callback
 * receives the Player2 that raised it, so one listener can serve several players.
 */
package app.player2;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

public interface PlayerListener {
    void onSurfaceTextureAvailable(Player2 player, SurfaceTexture surface);

    void onSurfaceTextureDestroyed(Player2 player, SurfaceTexture surface);

    void onSurfaceCreated(Player2 player, SurfaceHolder holder);

    void onSurfaceDestroyed(Player2 player, SurfaceHolder holder);

    void onSurfaceChanged(Player2 player, SurfaceHolder holder, int format, int width, int height);

    void onViewDetached(Player2 player, View view);

    void onViewAttached(Player2 player, View view);

    void onViewVisibilityChanged(Player2 player, View view, boolean isVisible, boolean isFocusable);

    void onViewClicked(Player2 player, View view);

    void onViewLongClicked(Player2 player, View view);

    void onViewFocused(Player2 player, View view);

    void onViewReleased(Player2 player, View view);

    void onPlaybackError(Player2 player, int error);

    void onPlaybackState(Player2 player, int state);

    void onPlayWhenReadyChanged(Player2 player, int playWhenReady, boolean isPlaying);
}
