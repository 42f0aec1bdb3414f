package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * The series favourites of GgmApi.
 */
public class Series extends ArrayList<EventItem> {
}
