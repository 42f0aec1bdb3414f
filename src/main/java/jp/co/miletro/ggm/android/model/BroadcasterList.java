package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

/**
 * v4/broadcasters as read by Jackson: a top-level JSON array.
 */
public class BroadcasterList extends ArrayList<Broadcaster> {
}
