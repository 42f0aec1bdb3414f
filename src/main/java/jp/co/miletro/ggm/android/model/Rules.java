package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.model.event.ExternalUrl;

/**
 * Related links of a favourite or talent programme, in the shape of the event detail's rurls.
 */
public class Rules extends ArrayList<ExternalUrl> {
}
