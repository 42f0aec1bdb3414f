package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

/**
 * v4/broadcasters as read by Gson: a top-level JSON array.
 */
public class RemakeBroadcasterList extends ArrayList<RemakeBroadcaster> {
}
