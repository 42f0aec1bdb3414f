/*
 * Binds DisplayEditFavoriteItem entries into favorite-edit rows that show a title and a notify
 * state. Each bind hides the broadcaster line and picks an icon, a text and a colour from the
 * item's notify flag. It then wires three click targets: the whole row gets an
 * EventActionClickListener with the value 4. The unrecognized text and the notification label each
 * get a SeriesFavoriteClickListener, built from the same id, item and position but in two argument
 * orders.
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
import app.delegate.TaggedDelegate;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteEditAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final TaggedDelegate favoriteListener;
    public final int selectedPosition = -1;

    public FavoriteEditAdapter2(Context context, ArrayList items, TaggedDelegate favoriteListener) {
        super();
        this.context = context;
        this.items = items;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public final int getItemCount() {
        // No null check here, unlike the banner and date adapters, so items must be non-null
        // before the adapter is attached.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteEditViewHolder2 itemHolder = (FavoriteEditViewHolder2) holder;
        // Without a listener nothing is written, so a recycled holder keeps whatever the previous
        // bind left in it.
        if (favoriteListener != null) {
            DisplayEditFavoriteItem item = (DisplayEditFavoriteItem) items.get(position);
            String id = ((DisplayEditFavoriteItem) items.get(position)).getId();
            itemHolder.titleText.setText(((DisplayEditFavoriteItem) items.get(position)).getTitle());
            itemHolder.broadcasterText.setVisibility(View.GONE);
            // Each branch sets all three notify widgets, so a recycled row never keeps the other
            // state's icon, text or colour.
            if (item.isNotify()) {
                itemHolder.notificationImage.setImageResource(R.drawable.favorite_notify_on);
                itemHolder.notificationText.setText(R.string.favorite_notification_text_on);
                itemHolder.notificationText.setTextColor(Color.parseColor("#c28332"));
            } else {
                itemHolder.notificationImage.setImageResource(R.drawable.favorite_notify_off);
                itemHolder.notificationText.setText(R.string.favorite_notification_text_off);
                itemHolder.notificationText.setTextColor(Color.parseColor("#7a7a7a"));
            }
            itemHolder.itemView.setActivated(position == selectedPosition);
            // The listeners capture the position at bind time, so rows must be rebound after items
            // are inserted or removed, or the captured positions no longer match the list.
            itemHolder.itemView.setOnClickListener(new EventActionClickListener(this, item, position, 4));
            itemHolder.unrecognizedText.setOnClickListener(new SeriesFavoriteClickListener(this, id, item, position));
            itemHolder.notificationLabel.setOnClickListener(new SeriesFavoriteClickListener(this, item, id, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = b_2.c(parent, R.layout.item_favorite_edit_program, parent, false);
        return new FavoriteEditViewHolder2(view);
    }
}
