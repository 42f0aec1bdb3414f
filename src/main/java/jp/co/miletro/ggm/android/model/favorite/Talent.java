package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * The talent favourites of GgmApi.
 */
public class Talent extends ArrayList<EventItem> {
}
