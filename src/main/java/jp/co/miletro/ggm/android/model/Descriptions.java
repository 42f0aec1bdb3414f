package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.event.EventDescription;

/**
 * Description items of a favourite programme, in the shape of the event detail's descriptions.
 */
public class Descriptions extends ArrayList<EventDescription> {
}
