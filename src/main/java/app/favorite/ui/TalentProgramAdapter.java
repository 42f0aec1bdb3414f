/*
 * Shows programme detail rows with native ad rows mixed in. getItemCount and getItemViewType set
 * out the mix: under five items, one ad row follows the data; from five items up, one ad row is
 * counted per five items and ads fall on every sixth row. onBindViewHolder maps each row back to a
 * data index or an ad index. nativeAds starts empty here, and an ad row whose index is not yet in
 * it is collapsed.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.animation.EventActionClickListener;
import date.DateFormatter;
import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.activity.TalentDetailCallbacks;
import jp.co.miletro.ggm.android.model.talent.TalentRadikoProgramsDetail;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class TalentProgramAdapter extends RecyclerView.Adapter {
    /**
     * Ad rows fall where (position + 1) % 6 == 0, so 0-based rows 5, 11 and 17 are ads.
     */
    private static final int NATIVE_AD_POS = 6;
    /**
     * Below this many items a single ad row is appended; at or above it, one ad row is counted per
     * five items.
     */
    private static final int THRESHOLD_CONTENT_SIZE = 5;
    public static final int VIEW_TYPE_BANNER_AD = 1;
    public static final int VIEW_TYPE_DATA = 0;

    public final Context context;
    public final ArrayList items;
    public final TalentDetailCallbacks host;
    public final ArrayList nativeAds;

    public TalentProgramAdapter(Context context, ArrayList items, TalentDetailCallbacks host) {
        super();
        this.context = context;
        this.items = items;
        this.host = host;
        this.nativeAds = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        if (items != null && items.size() != 0) {
            // For example, 3 items give 3 + 1 = 4 rows, and 12 items give 12 + 12 / 5 = 14 rows,
            // with ads at rows 5 and 11.
            int bannerCount = items.size() < THRESHOLD_CONTENT_SIZE ? 1 : items.size() / THRESHOLD_CONTENT_SIZE;
            return items.size() + bannerCount;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (items != null && items.size() != 0) {
            if (items.size() < THRESHOLD_CONTENT_SIZE) {
                // With 3 items, rows 0 to 2 are data and row 3, which equals items.size(), is the
                // ad.
                return position == items.size() ? VIEW_TYPE_BANNER_AD : VIEW_TYPE_DATA;
            }
            // every sixth row holds a native ad
            return (position + 1) % NATIVE_AD_POS == 0 ? VIEW_TYPE_BANNER_AD : VIEW_TYPE_DATA;
        }
        // An empty list has a count of 0, so the RecyclerView does not ask for a view type here.
        return VIEW_TYPE_DATA;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseProgramViewHolder baseHolder = (BaseProgramViewHolder) holder;
        if (baseHolder instanceof ProgramViewHolder) {
            ProgramViewHolder viewHolder = (ProgramViewHolder) baseHolder;
            // Subtracts the ad rows above this row. Row 7 has 7 / 6 = 1 ad above it, so it reads
            // item 6. Rows below 5 have no ad above them.
            int itemPosition = position < THRESHOLD_CONTENT_SIZE ? position : position - position / NATIVE_AD_POS;
            TalentRadikoProgramsDetail item = (TalentRadikoProgramsDetail) items.get(itemPosition);
            // Only the first row hides its top border; the border is set on every bind because
            // holders are recycled.
            if (position == 0) {
                viewHolder.borderView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.borderView.setVisibility(View.VISIBLE);
            }
            String imageUrl = item.getTopImageUrl();
            // The image and the placeholder are always set as a pair, so a recycled row never
            // shows both or neither.
            if (imageUrl != null) {
                viewHolder.placeholderImage.setVisibility(View.GONE);
                viewHolder.programImage.setVisibility(View.VISIBLE);
                viewHolder.programImage.setImageUrl(imageUrl, RequestQueueManager.getInstance(context).imageLoader);
            } else {
                viewHolder.placeholderImage.setVisibility(View.VISIBLE);
                viewHolder.programImage.setVisibility(View.GONE);
            }
            viewHolder.titleText.setText(StringUtils.toDisplayText(item.getTitle(), false));
            viewHolder.dateText.setText(DateFormatter.formatDate(item.getStartDateString()));
            viewHolder.broadcasterText.setText(item.getServiceName());
            viewHolder.background.setOnClickListener(new EventActionClickListener(this, item, itemPosition, 9));
        } else if (baseHolder instanceof AdMobNativeViewHolder) {
            AdMobNativeViewHolder adViewHolder = (AdMobNativeViewHolder) baseHolder;
            // (position + 1) / 6 - 1 maps row 5 to ad 0 and row 11 to ad 1; the single ad row of a
            // short list uses ad 0.
            int adIndex = position < THRESHOLD_CONTENT_SIZE ? 0 : (position + 1) / NATIVE_AD_POS - 1;
            NativeAd nativeAd = adIndex < nativeAds.size() ? (NativeAd) nativeAds.get(adIndex) : null;
            // Without a matching ad the row stays in the list, but its ad view is gone and its
            // border is invisible.
            if (nativeAd != null) {
                adViewHolder.adView.setNativeAd(nativeAd);
                adViewHolder.borderView.setVisibility(View.VISIBLE);
                adViewHolder.adView.setVisibility(View.VISIBLE);
            } else {
                adViewHolder.borderView.setVisibility(View.INVISIBLE);
                adViewHolder.adView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseProgramViewHolder holder = null;
        // getItemViewType returns only VIEW_TYPE_DATA or VIEW_TYPE_BANNER_AD, and these two
        // branches cover both.
        if (viewType == VIEW_TYPE_DATA) {
            View itemView = b_2.c(parent, R.layout.item_event_related, parent, false);
            holder = new ProgramViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_BANNER_AD) {
            View adView = b_2.c(parent, R.layout.item_talent_native_ad, parent, false);
            holder = new AdMobNativeViewHolder(adView);
        }
        return holder;
    }
}
