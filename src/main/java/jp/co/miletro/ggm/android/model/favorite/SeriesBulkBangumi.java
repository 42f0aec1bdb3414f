package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * searchSeries: the upcoming broadcasts of one series.
 */
public class SeriesBulkBangumi {
    public ArrayList<SeriesBangumiEventItem> items;
}
