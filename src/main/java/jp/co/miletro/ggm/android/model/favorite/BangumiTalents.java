package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Upcoming broadcasts by talent id.
 */
public class BangumiTalents extends HashMap<String, ArrayList<BangumiEventItem>> {
}
