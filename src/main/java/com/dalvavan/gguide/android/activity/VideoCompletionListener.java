/*
 * When a MediaPlayer reports that playback is complete, stops it and then calls onHideCustomView
 * on the FullscreenVideoChromeClient given at construction.
 */
package com.dalvavan.gguide.android.activity;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FullscreenVideoChromeClient client;

    public VideoCompletionListener(FullscreenVideoChromeClient fullscreenVideoChromeClient) {
        this.client = fullscreenVideoChromeClient;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        this.client.onHideCustomView();
    }
}
