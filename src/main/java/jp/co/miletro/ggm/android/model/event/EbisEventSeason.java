package jp.co.miletro.ggm.android.model.event;

/**
 * The season block of an event detail; the app reads none of its fields.
 */
public class EbisEventSeason {
}
