package jp.co.miletro.ggm.android.activity;

import android.app.Activity;

/**
 * Base of the screens that show nothing of their own: they act on their intent, start the next
 * screen and finish, so they set no layout and have no tab bar or header.
 */
public abstract class NoLayoutActivityBase extends Activity {
}
