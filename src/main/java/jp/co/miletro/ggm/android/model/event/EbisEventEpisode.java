package jp.co.miletro.ggm.android.model.event;

/**
 * The episode block of an event detail; the app reads none of its fields.
 */
public class EbisEventEpisode {
}
