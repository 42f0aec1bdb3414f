package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.event.EventVideo;

/**
 * Videos of a favourite or talent programme, in the shape of the event detail's mrurls.
 */
public class Mrurls extends ArrayList<EventVideo> {
}
