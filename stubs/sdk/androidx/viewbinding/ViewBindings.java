// Stand-in for androidx.viewbinding (not served here): finds a bound view under a root view.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup used by view bindings. */
public final class ViewBindings {

    /**
     * Returns the view with the given id among the root's descendants (the root itself is not
     * considered), or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
