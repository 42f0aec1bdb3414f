package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

/**
 * VOD offers of an event (JSON vods).
 */
public class EbisEventVods extends ArrayList<EbisEventVod> {
}
