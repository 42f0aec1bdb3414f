package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

/**
 * Genres of a favourite or talent programme: two levels, each an id and a name.
 */
public class Genres extends ArrayList<GenresItem> {
}
