/*
 * Weak reference to a View, so holding it does not keep the view reachable.
 */
package ads.api;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakRef extends WeakReference {
    public ViewWeakRef(View view) {
        super(view);
    }
}
