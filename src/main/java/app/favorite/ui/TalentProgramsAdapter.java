/*
 * Lists a talent's programs with native ad rows mixed in, using view type 0 for programs and 1 for
 * ads. Adapter positions map to list indexes. With five or more programs, every sixth position is
 * an ad; with fewer, a single ad follows the last program. onBindViewHolder reverses that mapping
 * to pick either a program or an ad from nativeAds. Program rows get an EventActionClickListener
 * with the program and its list index.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.ads3.StringUtils;
import app.animation.EventActionClickListener;
import date.DateFormatter;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.model.talent.TalentProgramsDetail;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class TalentProgramsAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ArrayList items;
    public final CallbackDispatcher listener;
    /**
     * Starts empty. Ads are read by slot index at bind time, and a slot without an ad is drawn
     * hidden.
     */
    public final ArrayList nativeAds;

    public TalentProgramsAdapter(Context context, ArrayList arrayList, CallbackDispatcher callbackDispatcher) {
        this.context = context;
        this.items = arrayList;
        this.listener = callbackDispatcher;
        this.nativeAds = new ArrayList();
    }

    // One ad slot per five programs, or a single trailing slot for shorter lists
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null || arrayList.size() == 0) {
            return 0;
        }
        // For 12 programs this gives 12 + 12/5 = 14 positions, and for 3 programs it gives 3 + 1 =
        // 4. Integer division drops the remainder, so 7 programs get one slot.
        int size = arrayList.size() < 5 ? 1 : arrayList.size() / 5;
        return arrayList.size() + size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        int i2;
        ArrayList arrayList = this.items;
        if (arrayList == null || arrayList.size() == 0) {
            i2 = 0;
        } else {
            if (arrayList.size() < 5) {
                return i == arrayList.size() ? 1 : 0;
            }
            // Positions 5, 11, 17 and so on are ads. With 14 positions, 5 and 11 are ads and the
            // rest are programs.
            i2 = (i + 1) % 6 == 0 ? 1 : 0;
        }
        return i2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseTalentViewHolder baseTalentViewHolder = (BaseTalentViewHolder) viewHolder;
        if (baseTalentViewHolder instanceof ProgramItemViewHolder) {
            ProgramItemViewHolder programItemViewHolder = (ProgramItemViewHolder) baseTalentViewHolder;
            // Subtracts the ad slots before i, so i = 12 gives 12 - 2 = 10 and i = 6 gives 5.
            // Below 5 no ad comes before, so i is used as it is.
            int programIndex = i < 5 ? i : i - (i / 6);
            TalentProgramsDetail talentProgramsDetail = (TalentProgramsDetail) this.items.get(programIndex);
            // The top row hides its border so that no divider appears above the first program.
            if (i == 0) {
                programItemViewHolder.borderView.setVisibility(View.INVISIBLE);
            } else {
                programItemViewHolder.borderView.setVisibility(View.VISIBLE);
            }
            String topImageUrl = talentProgramsDetail.getTopImageUrl();
            if (topImageUrl != null) {
                programItemViewHolder.placeholderImage.setVisibility(View.GONE);
                NetworkImageView networkImageView = programItemViewHolder.programImage;
                networkImageView.setVisibility(View.VISIBLE);
                networkImageView.setImageUrl(!topImageUrl.contains("https://") ? "https://".concat(topImageUrl) : topImageUrl, RequestQueueManager.getInstance(this.context).imageLoader);
            } else {
                programItemViewHolder.placeholderImage.setVisibility(View.VISIBLE);
                programItemViewHolder.programImage.setVisibility(View.GONE);
            }
            programItemViewHolder.titleText.setText(StringUtils.formatText(talentProgramsDetail.getTitle(), false));
            String b2 = DateFormatter.formatDateTime(talentProgramsDetail.getStartDateString());
            TextView textView = programItemViewHolder.dateText;
            textView.setText(b2);
            String ch = talentProgramsDetail.getCh();
            TextView textView2 = programItemViewHolder.broadcasterText;
            textView2.setText(ch);
            programItemViewHolder.background.setOnClickListener(new EventActionClickListener(this, talentProgramsDetail, programIndex, 8));
            return;
        }
        if (baseTalentViewHolder instanceof AdProgramViewHolder) {
            AdProgramViewHolder adProgramViewHolder = (AdProgramViewHolder) baseTalentViewHolder;
            // Maps an ad position to a slot: 5 gives 0 and 11 gives 1. For short lists the
            // trailing ad uses slot 0.
            int adIndex = i < 5 ? 0 : ((i + 1) / 6) - 1;
            ArrayList arrayList = this.nativeAds;
            // A missing slot reads as null, which hides the ad view and its border instead of
            // failing.
            NativeAd nativeAd = adIndex < arrayList.size() ? (NativeAd) arrayList.get(adIndex) : null;
            if (nativeAd == null) {
                adProgramViewHolder.borderView.setVisibility(View.INVISIBLE);
                adProgramViewHolder.adView.setVisibility(View.GONE);
            } else {
                adProgramViewHolder.adView.setNativeAd(nativeAd);
                adProgramViewHolder.borderView.setVisibility(View.VISIBLE);
                adProgramViewHolder.adView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType returns only 0 or 1, and each of those builds its own layout.
        BaseTalentViewHolder baseTalentViewHolder = null;
        if (i == 0) {
            View layoutInflater = b_2.c(viewGroup, R.layout.item_event_related, viewGroup, false);
            baseTalentViewHolder = new ProgramItemViewHolder(layoutInflater);
        } else if (i == 1) {
            View layoutInflater2 = b_2.c(viewGroup, R.layout.item_talent_native_ad, viewGroup, false);
            baseTalentViewHolder = new AdProgramViewHolder(layoutInflater2);
        }
        return baseTalentViewHolder;
    }
}
