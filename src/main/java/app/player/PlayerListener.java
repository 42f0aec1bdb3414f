/*
 * Bridges ExoPlayer events to a MediaPlayerController. It registers itself on the player and turns
 * the buffering, ready and ended state changes into PlayerActionTask posts. It maps each
 * PlaybackException code to an ErrorCode that is posted to the controller inside a CallbackHolder.
 * A stall watchdog on its own main-thread Handler compares the clock with a TimeUtils deadline,
 * re-queues itself 500 ms later while the deadline is ahead, and then reports a stall timeout
 * through the same error path. All reports go through owner.handler, so the controller handles
 * them on that handler's thread rather than inside the player callback.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.ad.bridge.AppInfoPanelBinding;

import app.bridge.CallbackHolder;

import com.five_corp.ad.internal.ErrorCode;

import timing.TimeUtils;

public final class PlayerListener implements Player.Listener {
    /**
     * Registered with in the constructor; AbstractPlayer also reads position and volume and calls
     * release through this field, so all of them share one player instance.
     */
    public final ExoPlayer player;
    /**
     * Bound to the main looper and used only by the stall watchdog, whose messages carry the
     * TimeUtils object as their token.
     */
    public final Handler handler;
    public final AppInfoPanelBinding sink;
    public final Long sessionId;
    public final MediaPlayerController owner;
    /**
     * Token of the stall poll to remove; null at construction and after cancelStallCheck.
     */
    public TimeUtils stallCheck;

    /**
     * Adding itself to the player's listeners is what routes state changes and errors into the two
     * callbacks below.
     */
    public PlayerListener(ExoPlayer player, AppInfoPanelBinding sink, Long sessionId, MediaPlayerController owner) {
        this.player = player;
        this.player.addListener(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.sink = sink;
        this.sessionId = sessionId;
        this.owner = owner;
        this.stallCheck = null;
    }

    public final void cancelStallCheck() {
        // The guard matters: Handler.removeCallbacksAndMessages(null) would clear every pending
        // message on this handler, not just the stall poll.
        if (this.stallCheck != null) {
            this.handler.removeCallbacksAndMessages(this.stallCheck);
            this.stallCheck = null;
        }
    }

    public final void scheduleStallCheck(TimeUtils check) {
        // Report a stall once the deadline has passed, otherwise look again in 500 ms.
        if (SystemClock.uptimeMillis() > check.deadline) {
            // The report carries only the stall-timeout code, with no PlaybackException, and is
            // posted with the same 24 argument that onPlayerError uses for its errors.
            CallbackHolder callback = new CallbackHolder(ErrorCode.FIVE_EXO_PLAYER_ERROR_STALL_TIMEOUT, null, null, null);
            MediaPlayerController owner = this.owner;
            owner.handler.post(new androidx.browser.trusted.d_2(24, owner, callback));
        } else {
            // The message is tagged with check as its token, so cancelStallCheck can remove it
            // only while stallCheck holds this same object. The test is strict: with a deadline of
            // 10000 and an uptime of 9700, a task is queued for 10200; at exactly 10000 it is
            // still not past, while at 10001 the stall is reported.
            this.handler.postAtTime(new androidx.browser.trusted.d_2(25, this, check), check, SystemClock.uptimeMillis() + 500L);
        }
    }

    /**
     * The values are the Player.STATE_* constants: 2 is buffering, 3 is ready and 4 is ended. Each
     * posts a PlayerActionTask with its own argument (5, 6 and 7 in that order) to owner.handler.
     */
    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        MediaPlayerController owner;
        Runnable task;
        if (playbackState != 2) {
            if (playbackState != 3) {
                if (playbackState != 4) {
                    // Any other state, such as 1 for idle, only builds a formatted string and
                    // posts nothing to the controller.
                    Object[] args = new Object[1];
                    args[0] = playbackState;
                    String.format("onPlaybackStateChanged: %d", args);
                } else {
                    owner = this.owner;
                    task = new PlayerActionTask(owner, 7);
                    owner.handler.post(task);
                }
            } else {
                owner = this.owner;
                task = new PlayerActionTask(owner, 6);
                owner.handler.post(task);
            }
        } else {
            owner = this.owner;
            task = new PlayerActionTask(owner, 5);
            owner.handler.post(task);
        }
    }

    /**
     * Every error produces exactly one post to the controller; only the ErrorCode inside it varies
     * with the exception's code.
     */
    @Override
    public final void onPlayerError(PlaybackException error) {
        PlaybackException exception = error;
        ErrorCode code;
        // The codes are matched in nested switches grouped by thousands. The outer switch takes
        // 1000-1004 and 5001-5002, and each default then tries 2000-2008, 3001-3004, 4001-4005 and
        // 6000-6008 in turn. Java still matches 5001 and 5002 even though they follow the default
        // label. For example, 3002 misses the first two switches and becomes
        // PARSING_MANIFEST_MALFORMED, and 7000 falls through all of them.
        switch (exception.errorCode) {
            case PlaybackException.ERROR_CODE_UNSPECIFIED /* 1000 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_UNSPECIFIED;
                break;
            case PlaybackException.ERROR_CODE_REMOTE_ERROR /* 1001 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_REMOTE_ERROR;
                break;
            case PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW /* 1002 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_BEHIND_LIVE_WINDOW;
                break;
            case PlaybackException.ERROR_CODE_TIMEOUT /* 1003 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_TIMEOUT;
                break;
            case PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK /* 1004 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_FAILED_RUNTIME_CHECK;
                break;
            default:
                // The second tier covers the IO codes, from 2000 up to 2008.
                switch (exception.errorCode) {
                    case PlaybackException.ERROR_CODE_IO_UNSPECIFIED /* 2000 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_UNSPECIFIED;
                        break;
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED /* 2001 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_NETWORK_CONNECTION_FAILED;
                        break;
                    case PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT /* 2002 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT;
                        break;
                    case PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE /* 2003 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE;
                        break;
                    case PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS /* 2004 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_BAD_HTTP_STATUS;
                        break;
                    case PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND /* 2005 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_FILE_NOT_FOUND;
                        break;
                    case PlaybackException.ERROR_CODE_IO_NO_PERMISSION /* 2006 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_NO_PERMISSION;
                        break;
                    case PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED /* 2007 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED;
                        break;
                    case PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE /* 2008 */:
                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE;
                        break;
                    default:
                        // The third tier covers the parsing codes 3001-3004; 3000 is not listed
                        // and ends as unknown.
                        switch (exception.errorCode) {
                            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED /* 3001 */:
                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_CONTAINER_MALFORMED;
                                break;
                            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED /* 3002 */:
                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_MANIFEST_MALFORMED;
                                break;
                            case PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED /* 3003 */:
                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED;
                                break;
                            case PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED /* 3004 */:
                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED;
                                break;
                            default:
                                // The fourth tier covers the decoder codes 4001-4005; 4000 is not
                                // listed and ends as unknown.
                                switch (exception.errorCode) {
                                    case PlaybackException.ERROR_CODE_DECODER_INIT_FAILED /* 4001 */:
                                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_DECODER_INIT_FAILED;
                                        break;
                                    case PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED /* 4002 */:
                                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_DECODER_QUERY_FAILED;
                                        break;
                                    case PlaybackException.ERROR_CODE_DECODING_FAILED /* 4003 */:
                                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FAILED;
                                        break;
                                    case PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES /* 4004 */:
                                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
                                        break;
                                    case PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED /* 4005 */:
                                        code = ErrorCode.EXO_PLAYER_ERROR_CODE_DECODING_FORMAT_UNSUPPORTED;
                                        break;
                                    default:
                                        // The last tier covers the DRM codes 6000-6008; everything
                                        // still unmatched gets the unknown code.
                                        switch (exception.errorCode) {
                                            case PlaybackException.ERROR_CODE_DRM_UNSPECIFIED /* 6000 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_UNSPECIFIED;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED /* 6001 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_SCHEME_UNSUPPORTED;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED /* 6002 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_PROVISIONING_FAILED;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR /* 6003 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_CONTENT_ERROR;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED /* 6004 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION /* 6005 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_DISALLOWED_OPERATION;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR /* 6006 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_SYSTEM_ERROR;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED /* 6007 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_DEVICE_REVOKED;
                                                break;
                                            case PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED /* 6008 */:
                                                code = ErrorCode.EXO_PLAYER_ERROR_CODE_DRM_LICENSE_EXPIRED;
                                                break;
                                            default:
                                                // This is reached for any code outside the listed
                                                // ranges, so code is always assigned before use.
                                                code = ErrorCode.EXO_PLAYER_UNKNOWN_ERROR_CODE;
                                                break;
                                        }
                                }
                        }
                }
                // Without this break the outer default would fall into the 5001 case and overwrite
                // the nested result with AUDIO_TRACK_INIT_FAILED.
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED /* 5001 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_AUDIO_TRACK_INIT_FAILED;
                break;
            case PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED /* 5002 */:
                code = ErrorCode.EXO_PLAYER_ERROR_CODE_AUDIO_TRACK_WRITE_FAILED;
                break;
        }
        // The PlaybackException is kept next to the mapped code, unlike the stall report, which
        // passes null in that slot.
        CallbackHolder callback = new CallbackHolder(code, null, exception, null);
        MediaPlayerController owner = this.owner;
        // Posting to owner.handler hands the error to the controller on that handler's thread
        // instead of handling it inside the player callback.
        owner.handler.post(new androidx.browser.trusted.d_2(24, owner, callback));
    }
}
