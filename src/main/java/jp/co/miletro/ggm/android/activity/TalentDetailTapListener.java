/*
 * Dispatches taps on the talent detail screen by a type fixed at construction: 0 opens the agency
 * site for VIP talents, 1 opens the Yoshimoto page, 2 shares, and any other value toggles the
 * favorite. The link and share branches log the tap through AppSessionTracker only when the
 * presenter holds an event id.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentBasicContent;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentShareContent;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter;

public final class TalentDetailTapListener implements View.OnClickListener {

    public final int actionType;
    public final TalentDetailActivity activity;

    public TalentDetailTapListener(TalentDetailActivity activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TalentDetailActivity a = this.activity;
        switch (actionType) {
            case 0: {
                TalentDetailPresenter p = a.presenter;
                Talent t = p.talent;
                // With no talent loaded, or a talent that is not VIP, the tap does nothing.
                if (t != null && t.isVip()) {
                    Uri u = Uri.parse("https://www.vip-times.co.jp/");
                    Intent i = new Intent("android.intent.action.VIEW", u);
                    a.startActivity(i);
                    String eid = p.eventId;
                    // The tap is logged only when there is an event id.
                    if (eid != null) {
                        TalentBasicContent b = new TalentBasicContent(eid);
                        AppSessionTracker.INSTANCE.logAction("TapSource", AbstractDecoder.getPageName(a), null, b);
                    }
                }
                return;
            }
            case 1: {
                TalentDetailPresenter p = a.presenter;
                // This branch reads the talent without a null check, so it expects the talent to
                // be loaded.
                if (p.talent.isYoshimoto()) {
                    Uri u = Uri.parse("https://contents.tvguide.example/android/yoshimoto/index.html");
                    Intent i = new Intent("android.intent.action.VIEW", u);
                    a.startActivity(i);
                    String eid = p.eventId;
                    if (eid != null) {
                        TalentBasicContent b = new TalentBasicContent(eid);
                        AppSessionTracker.INSTANCE.logAction("TapYoshimoto", AbstractDecoder.getPageName(a), null, b);
                    }
                }
                return;
            }
            case 2: {
                TalentDetailPresenter p = a.presenter;
                // Sharing always runs; only the log depends on there being an event id.
                p.shareTalent(a);
                String eid = p.eventId;
                if (eid != null) {
                    TalentShareContent b = new TalentShareContent(eid, false);
                    AppSessionTracker.INSTANCE.logAction("TapShare", AbstractDecoder.getPageName(a), null, b);
                }
                return;
            }
            // Covers type 3 and any higher value, and passes "favoriteButton" as the origin of the
            // toggle.
            default: {
                a.presenter.toggleFavorite(a, "favoriteButton");
                return;
            }
        }
    }
}
