/*
 * Handles a tap on a campaign content view by reading that view's link listener and content at
 * click time. It takes either the campaign URL or the landing page URL from the content and has
 * the renderer's activity presenter open it.
 */
package app.event.ui;

import android.view.View;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.model.campaign.CampaignContent;
import jp.co.miletro.ggm.android.widget.event.CampaignContentView;

/**
 * A single class serves both links, and the mode chosen at construction decides which URL is used.
 */
public final class CampaignLinkClickListener implements View.OnClickListener {
    // 0 opens the campaign URL, any other value opens the landing page URL.
    public final int mode;
    public final CampaignContentView contentView;

    public CampaignLinkClickListener(CampaignContentView campaignContentView, int mode) {
        this.mode = mode;
        this.contentView = campaignContentView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CampaignContentView campaignContentView = this.contentView;
        switch (i) {
            case 0:
                // The listener and content are read from the view on each tap, not captured at
                // construction, so values assigned after this listener is attached still take
                // effect. If either is null, the tap does nothing.
                EventDetailRenderer eventDetailRenderer = campaignContentView.linkListener;
                if (eventDetailRenderer != null) {
                    CampaignContent campaignContent = campaignContentView.content;
                    if (campaignContent != null) {
                        String url = campaignContent.getCampaignUrl();
                        EventDetailActivity activity = eventDetailRenderer.activity;
                        // Both branches call the same presenter method with the activity. Only the
                        // source of the URL differs between them.
                        activity.presenter.openCampaign(activity, url);
                        return;
                    }
                    return;
                }
                return;
            // Any mode other than 0, for example 1 or -1, reaches this branch and opens the
            // landing page URL.
            default:
                EventDetailRenderer lpRenderer = campaignContentView.linkListener;
                if (lpRenderer != null) {
                    CampaignContent lpContent = campaignContentView.content;
                    if (lpContent != null) {
                        String lpUrl = lpContent.getLpUrl();
                        EventDetailActivity lpActivity = lpRenderer.activity;
                        lpActivity.presenter.openCampaign(lpActivity, lpUrl);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
