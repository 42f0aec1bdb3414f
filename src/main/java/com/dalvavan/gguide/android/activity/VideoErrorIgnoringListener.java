/*
 * Reports every MediaPlayer error as unhandled by returning false, so the player then calls its
 * completion listener.
 */
package com.dalvavan.gguide.android.activity;

import android.media.MediaPlayer;

public final class VideoErrorIgnoringListener implements MediaPlayer.OnErrorListener {
    public VideoErrorIgnoringListener() {
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
