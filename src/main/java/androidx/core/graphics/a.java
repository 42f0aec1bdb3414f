package androidx.core.graphics;

import android.app.NotificationChannel;

/**
 * App helper kept under this name.
 */
public final class a {
    private a() {
    }

    /** A notification channel with the given id, name and importance. */
    public static NotificationChannel f(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
