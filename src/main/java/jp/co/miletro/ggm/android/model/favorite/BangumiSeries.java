package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Upcoming broadcasts by programme id.
 */
public class BangumiSeries extends HashMap<String, ArrayList<BangumiEventItem>> {
}
