// Stand-in for androidx.viewbinding (not served here): a generated view binding's root view.
package androidx.viewbinding;

import android.view.View;

/** A binding of a layout's views; gives the layout's root view. */
public interface ViewBinding {

    View getRoot();
}
