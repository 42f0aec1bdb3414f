/*
 * Caches the views of one related-event row: a divider, a clickable background, a network image
 * with a placeholder, and title, date and broadcaster texts. RelatedEventAdapter toggles the image
 * pair and the divider and fills the texts.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

/**
 * ebis関連イベントの項目を表すViewHolder
 */
public final class RelatedEventViewHolder extends BaseViewHolder {

    /**
     * Divider above the row, hidden for the first position.
     */
    public final View borderView;
    public final View backgroundView;
    public final NetworkImageView programImage;
    /**
     * Shown in place of programImage when an event has no image URL.
     */
    public final ImageView placeholderImage;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView broadcasterText;

    /**
     * コンストラクタ
     *
     * @param view 項目のView
     */
    public RelatedEventViewHolder(View view) {
        super(view);
        borderView = view.findViewById(R.id.border_view);
        backgroundView = view.findViewById(R.id.background);
        programImage = view.findViewById(R.id.program_image);
        placeholderImage = view.findViewById(R.id.placeholder_image);
        titleText = view.findViewById(R.id.title_text);
        dateText = view.findViewById(R.id.date_text);
        broadcasterText = view.findViewById(R.id.broadcaster_text);
    }
}
