/*
 * Receives an Activity when a caller hands one over.
 */
package app.config;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
