package jp.co.miletro.ggm.android.model.favorite;

import java.util.HashMap;

/**
 * The broadcast of each favourite programme, by contents id.
 */
public class BangumiSi extends HashMap<String, BangumiEventItem> {
}
