/*
 * Caches the child views of one favorite-edit row, found by id at creation, for
 * FavoriteEditAdapter to fill on each bind.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class FavoriteEditViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    /**
     * FavoriteEditAdapter makes unrecognizeView open the favorite dialog and notificationLabel
     * toggle notification; notificationText and notificationImage show that state.
     */
    public final TextView unrecognizeView;
    public final LinearLayout notificationLabel;
    public final TextView notificationText;
    public final ImageView notificationImage;
    /**
     * FavoriteEditAdapter puts the related-program count text here.
     */
    public final TextView broadcasterText;

    public FavoriteEditViewHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.unrecognizeView = (TextView) view.findViewById(R.id.unrecognizeView);
        this.notificationLabel = (LinearLayout) view.findViewById(R.id.notificationLabel);
        this.notificationText = (TextView) view.findViewById(R.id.notificationText);
        this.notificationImage = (ImageView) view.findViewById(R.id.notificationImage);
        this.broadcasterText = (TextView) view.findViewById(R.id.broadcaster_text);
    }
}
