/*
 * Feeds the result of a campaign load into the event detail screen. A failure or a null campaign
 * hides the campaign view. A loaded campaign is bound to that view, its link text and image are
 * each shown or hidden, and the view is made visible. All view access goes through the presenter's
 * event screen activity binding.
 */
package jp.co.miletro.ggm.android.presenter;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.CampaignAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.campaign.CampaignContent;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import jp.co.miletro.ggm.android.widget.event.CampaignContentView;

public final class CampaignLoadCallback implements CampaignAgent.ICampaignAgentLoadEventCallbacks {
    private final EventDetailPresenter presenter;

    public CampaignLoadCallback(EventDetailPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public final void onFailed(DEPRECATED_GgmError error) {
        presenter.eventScreen.activity.binding.campaignContentView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoaded(CampaignContent campaign) {
        EventDetailPresenter presenter = this.presenter;
        if (campaign!=null) {
            EventDetailActivity activity = presenter.eventScreen.activity;
            CampaignContentView contentView = activity.binding.campaignContentView;
            contentView.content = campaign;
            contentView.linkListener = activity.campaignLinkListener;
            // the link is shown only when both title and url are present
            if (org.apache.commons.lang3.e_2.d(campaign.getLpTitle())&&org.apache.commons.lang3.e_2.d(campaign.getLpUrl())) {
                ((TextView) contentView.binding.f).setText(campaign.getLpTitle());
                ((TextView) contentView.binding.f).setVisibility(View.VISIBLE);
            } else {
                ((TextView) contentView.binding.f).setVisibility(View.INVISIBLE);
            }
            // The image is fetched through Volley's NetworkImageView, using the image loader of
            // the RequestQueueManager instance for the view's context. Without an image the view
            // is GONE and gives up its space, while a missing link above uses INVISIBLE, which
            // keeps its space in the layout.
            if (org.apache.commons.lang3.e_2.d(campaign.getCampaignImage())) {
                RequestQueueManager queueManager = RequestQueueManager.getInstance(contentView.context);
                ((NetworkImageView) contentView.binding.e).setImageUrl(campaign.getCampaignImage(), queueManager.imageLoader);
                ((NetworkImageView) contentView.binding.e).setVisibility(View.VISIBLE);
            } else {
                ((NetworkImageView) contentView.binding.e).setVisibility(View.GONE);
            }
            activity.binding.campaignContentView.setVisibility(View.VISIBLE);
            // Returning here skips the hide step below, which is reached only for a null campaign.
            return;
        }
        presenter.eventScreen.activity.binding.campaignContentView.setVisibility(View.GONE);
    }
}
