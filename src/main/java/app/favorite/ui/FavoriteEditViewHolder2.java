/*
 * Looks up, once per row view, the widgets of item_favorite_edit_program that FavoriteEditAdapter2
 * fills: the title, the broadcaster line, the unrecognizeView text, and the notification label
 * with its text and icon. Keeping these references spares a findViewById on every bind. The casts
 * require the layout to declare matching widget types.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class FavoriteEditViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView broadcasterText;
    public final LinearLayout notificationLabel;
    public final TextView notificationText;
    public final ImageView notificationImage;
    public final TextView titleText;
    public final TextView unrecognizedText;

    public FavoriteEditViewHolder2(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.broadcasterText = (TextView) itemView.findViewById(R.id.broadcaster_text);
        this.unrecognizedText = (TextView) itemView.findViewById(R.id.unrecognizeView);
        this.notificationLabel = (LinearLayout) itemView.findViewById(R.id.notificationLabel);
        this.notificationText = (TextView) itemView.findViewById(R.id.notificationText);
        this.notificationImage = (ImageView) itemView.findViewById(R.id.notificationImage);
    }
}
