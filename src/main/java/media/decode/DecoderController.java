/*
 * Holds a Handler on the given looper, the playback listener, the MovieRenderer that receives
 * errors, and a state int starting at 1. AudioDecoder posts tasks to this handler and reports
 * failures to the sink.
 */
package media.decode;

import android.os.Handler;
import android.os.Looper;

import ad.AppUtils;

import render.MovieRenderer;

import video.loader.PlaybackListener;

public final class DecoderController {

    public final Handler handler;
    public final PlaybackListener listener;
    public final MovieRenderer sink;
    public int state;

    public DecoderController(Looper looper, PlaybackListener listener, MovieRenderer sink) {
        this.state = 1;
        this.handler = new Handler(looper);
        this.listener = listener;
        this.sink = sink;
    }

    /**
     * Maps state through AppUtils.ordinalOf. A result of 1 sets state 1, and 7 sets 7. A result of
     * 3, 4 or 5 stops the listener's player and sets 3; any other result leaves state unchanged.
     */
    public final void updateState(PlaybackListener listener) {
        int current = AppUtils.ordinalOf(this.state);
        if (current != 1) {
            if (current != 7) {
                if ((current == 3 || current == 4 || current == 5)) {
                    listener.player.stop();
                } else {
                    return;
                }
                this.state = 3;
                return;
            }
            this.state = 7;
            return;
        }
        this.state = 1;
    }
}
