package jp.co.miletro.ggm.android.exception;

import android.support.v4.media.a;

/**
 * Exception to announce the notification channel is not found.
 */
public class NotificationChannelNotFoundException extends Exception {
    /**
     * The detail message quotes the given channel name.
     */
    public NotificationChannelNotFoundException(String channel) {
        super(a.j("The notification channel of \"", channel, "\" is not found."));
    }
}
