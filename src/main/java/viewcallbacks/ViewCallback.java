/*
 * Contract for attaching to a view, detaching from it and taking a click listener.
 */
package viewcallbacks;

import android.view.View;

import app.render.ClickListener;

public interface ViewCallback {
    void attachView(View view);
     void detachView(View view);

    void setListener(ClickListener listener);
}
