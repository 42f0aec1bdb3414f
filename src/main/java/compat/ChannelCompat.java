package compat;

import android.app.Notification;
import android.app.NotificationChannel;

/**
 * The settings every notification channel of the app gets besides its name, importance and
 * vibration pattern (API 26 and later only).
 */
public final class ChannelCompat {

    private ChannelCompat() {
    }

    /**
     * Channels whose kind has no stored vibration setting always vibrate.
     */
    public static void applyDefaultVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * The notification light is on for every channel.
     */
    public static void applyCommonSettings(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Notifications show their content on the lock screen.
     */
    public static void applyAdditionalSettings(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
