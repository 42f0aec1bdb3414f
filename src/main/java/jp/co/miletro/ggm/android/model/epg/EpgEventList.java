package jp.co.miletro.ggm.android.model.epg;

import java.util.ArrayList;

/**
 * EPG events as read by Gson: a top-level JSON array.
 */
public class EpgEventList extends ArrayList<EpgEvent> {
}
