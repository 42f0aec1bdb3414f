package jp.co.miletro.ggm.android.model.epg;

import java.util.ArrayList;

/**
 * Body of POST v4/custom_epg_events: the broadcast day (yyyyMMdd), the two flags of the EPG
 * request and the stations wanted.
 */
public class EpgCustomEvent {
    private final String date;
    private final boolean drama_episode_showing;
    private final boolean vod_providers_showing;
    private final ArrayList<StationIDParam> stations;

    public EpgCustomEvent(String date, boolean dramaEpisodeShowing, boolean vodProvidersShowing, ArrayList<StationIDParam> stations) {
        this.date = date;
        this.drama_episode_showing = dramaEpisodeShowing;
        this.vod_providers_showing = vodProvidersShowing;
        this.stations = stations;
    }
}
