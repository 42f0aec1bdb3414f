/*
 * Holds a lock object, a result, lists of success and error callbacks, a counter and a done flag;
 * both constructors leave these at their initial values.
 */
package image.loader;

import java.util.ArrayList;

public final class RequestState {
    public Object lock = new Object();
    public Object result = null;
    public Object successCallbacks = new ArrayList();
    public Object errorCallbacks = new ArrayList();
    public int count = 0;
    public boolean done = false;

    public RequestState(int mode) {
    }

    public RequestState() {
    }
}
