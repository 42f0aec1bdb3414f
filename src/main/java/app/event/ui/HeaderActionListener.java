package app.event.ui;

import jp.co.miletro.ggm.android.model.event.EbisEventVod;

/**
 * Actions the event detail screen hands to its host: opening a link and launching a VOD provider.
 */
public interface HeaderActionListener {

    /**
     * Opens url in the in-app browser or in an outside app, depending on its host.
     */
    void openLink(String url);

    /**
     * Launches the provider of vod (its app, or the web or store page), with trigger naming the
     * view that was tapped.
     */
    void launchVod(EbisEventVod vod, String trigger);
}
