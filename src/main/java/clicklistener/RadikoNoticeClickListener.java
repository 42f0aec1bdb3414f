package clicklistener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.EventBannerAdapter;
import app.favorite.ui.EventTalentAdapter;
import app.favorite.ui.EventVodAdapter;
import app.tracking.AppSessionTracker;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.log.entity.content.event.RadikoTapContent;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;
import jp.co.miletro.ggm.android.model.event.EventBanner;
import jp.co.miletro.ggm.android.model.event.EventRadiko;
import jp.co.miletro.ggm.android.model.event.EventTalent;

/**
 * Taps on the item views of the event detail screen. kind picks what owner and item are: 1 the
 * renderer and the radiko notice (opens radiko), 2 the banner adapter and a banner (opens its
 * link), 3 the talent adapter and a talent (opens talent detail), any other value the VOD adapter
 * and a VOD (launches its provider).
 */
public final class RadikoNoticeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public RadikoNoticeClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                EventRadiko radiko = (EventRadiko) item;
                EventDetailActivity activity = ((EventDetailRenderer) owner).activity;
                String url = radiko.getStartupUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                // Logged as a tap on the notice bar, and only once the detail is loaded.
                EbisEventDetail detail = activity.presenter.eventDetail;
                if (detail != null) {
                    RadikoTapContent content = new RadikoTapContent(detail, url, true);
                    AppSessionTracker.INSTANCE.logAction("TapRadikoApp", AbstractDecoder.getPageName(activity), null, content);
                }
                return;
            }
            case 2: {
                EventBannerAdapter adapter = (EventBannerAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.openLink(((EventBanner) item).getLinkUrl());
                }
                return;
            }
            case 3: {
                EventTalentAdapter adapter = (EventTalentAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.openTalentDetail((EventTalent) item, "talentList");
                }
                return;
            }
            default: {
                EventVodAdapter adapter = (EventVodAdapter) owner;
                if (adapter.listener != null) {
                    adapter.listener.launchVod((EbisEventVod) item, "content");
                }
                return;
            }
        }
    }
}
