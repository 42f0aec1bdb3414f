/*
 * Abstract session combining session, player and display callbacks with an initialized flag.
 */
package ads.loader;

import display.DisplayCallback;
import player.PlayerCallback;
import session.SessionCallback;

public abstract class AdSessionBase implements SessionCallback, PlayerCallback, DisplayCallback {
    public boolean initialized;
}
