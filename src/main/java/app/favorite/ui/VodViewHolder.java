/*
 * Caches the title, description, image area, provider logo footer and divider of one VOD row for
 * EventVodAdapter.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.event.EventVodFooterIcon;
import jp.co.miletro.ggm.android.widget.event.VodImageContentView;

/**
 * VODを表すViewHolder
 */
public final class VodViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView description;
    /**
     * Custom view that EventVodAdapter either gives a first image URL or asks to draw from the
     * provider name.
     */
    public final VodImageContentView image;
    /**
     * Its binding holds one logo view for each of six providers, toggled by EventVodAdapter.
     */
    public final EventVodFooterIcon footerIcon;
    public final View borderView;

    /**
     * コンストラクタ
     * @param view 項目のView
     */
    public VodViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.vod_event_content_title);
        description = view.findViewById(R.id.vod_event_description);
        image = view.findViewById(R.id.vod_event_image);
        footerIcon = view.findViewById(R.id.vod_lower_logo);
        borderView = view.findViewById(R.id.vod_border_view);
    }
}
