package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * The si favourites of GgmApi.
 */
public class Si extends ArrayList<EventItem> {
}
