/*
 * Binds DisplayEditFavoriteItem entries into favorite rows that show a title, a related-count line
 * and a notify state. Each bind picks the icon, text and colour from the item's notify flag and
 * builds the count line from getReletedCount and a fixed suffix. The whole row is wired to an
 * EventActionClickListener with the value 5. The unrecognized text and the notification label get
 * FavoriteItemClickListener instances, whose argument order decides whether a tap opens the dialog
 * or toggles notification.
 */
package app.favorite.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.animation.EventActionClickListener;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteProgramAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final CallbackDispatcher listener;
    public final int selectedPosition = -1;

    public FavoriteProgramAdapter(Context context, ArrayList items, CallbackDispatcher listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // No null check, so items must be set before the RecyclerView asks for a count.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteProgramViewHolder itemHolder = (FavoriteProgramViewHolder) holder;
        // Rows stay untouched when no dispatcher was given; FavoriteItemClickListener reads
        // adapter.listener.target in both actions, so it needs one.
        if (listener != null) {
            DisplayEditFavoriteItem item = (DisplayEditFavoriteItem) items.get(position);
            if (item.isNotify()) {
                itemHolder.notificationImage.setImageResource(R.drawable.favorite_notify_on);
                itemHolder.notificationText.setText(R.string.favorite_notification_text_on);
                itemHolder.notificationText.setTextColor(Color.parseColor("#c28332"));
            } else {
                itemHolder.notificationImage.setImageResource(R.drawable.favorite_notify_off);
                itemHolder.notificationText.setText(R.string.favorite_notification_text_off);
                itemHolder.notificationText.setTextColor(Color.parseColor("#7a7a7a"));
            }
            String id = item.getId();
            itemHolder.titleText.setText(item.getTitle());
            // For a related count of 3, the text is "3" followed by the fixed suffix;
            // String.valueOf gives the number in plain decimal.
            String broadcasterInfo = String.valueOf(item.getReletedCount()) + "\u4ef6\u306e\u5bfe\u8c61\u756a\u7d44\u304c\u3042\u308a\u307e\u3059";
            itemHolder.broadcasterText.setText(broadcasterInfo);
            itemHolder.itemView.setActivated(position == selectedPosition);
            itemHolder.itemView.setOnClickListener(new EventActionClickListener(this, item, position, 5));
            // Both listeners get the same id, item and position, but id-first sets type 0 (the
            // dialog) for the text, and item-first on the next line sets type 1 (the notify
            // toggle) for the label.
            itemHolder.unrecognizedText.setOnClickListener(new FavoriteItemClickListener(this, id, item, position));
            itemHolder.notificationLabel.setOnClickListener(new FavoriteItemClickListener(this, item, id, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = b_2.c(parent, R.layout.item_favorite_edit_program, parent, false);
        return new FavoriteProgramViewHolder(view);
    }
}
