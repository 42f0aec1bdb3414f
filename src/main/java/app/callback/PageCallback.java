package app.callback;

import java.util.ArrayList;

/**
 * Receives a page of loaded items (TaggedDelegate: the talent screen's native ads).
 */
public interface PageCallback {
    void onLoaded(ArrayList<?> adList);
}
