/*
 * Callback pair that reports either a load result or an error.
 */
package app.bridge;

import com.ironsource.sdk.h.c_2;

import loading.LoadResult;

public interface LoadCallback {
    void onLoaded(c_2 ad, LoadResult args);
    void onError(c_2 args);
}
