/*
 * Shows the favorites being edited, one row per DisplayEditFavoriteItem, with a title, a
 * related-program count and a notification on/off label. Each bind builds three click handlers.
 * The row gets an EventActionClickListener, the unrecognize text gets a FavoriteEditClickListener
 * that opens the favorite dialog, and the notification label gets one that toggles notification.
 */
package app.favorite.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.animation.EventActionClickListener;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteEditAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final ArrayList items;
    public final DateSelectHolder dateSelectHolder;
    /**
     * Fixed at -1, and positions start at 0, so no row matches it and each bound row is set
     * non-activated.
     */
    public final int selectedPosition = -1;

    public FavoriteEditAdapter(Context context, ArrayList arrayList, DateSelectHolder dateSelectHolder) {
        this.context = context;
        this.items = arrayList;
        this.dateSelectHolder = dateSelectHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FavoriteEditViewHolder favoriteEditViewHolder = (FavoriteEditViewHolder) viewHolder;
        // Without a DateSelectHolder nothing is bound, because both FavoriteEditClickListener
        // kinds reach the activity through it. The row then keeps whatever its layout or a prior
        // bind left.
        if (this.dateSelectHolder != null) {
            ArrayList arrayList = this.items;
            DisplayEditFavoriteItem displayEditFavoriteItem = (DisplayEditFavoriteItem) arrayList.get(i);
            // Notify-on rows get the "on" icon, text and colour, and off rows get the "off" set.
            // All three are always set together so that a recycled row never mixes states.
            if (displayEditFavoriteItem.isNotify()) {
                ImageView imageView = favoriteEditViewHolder.notificationImage;
                imageView.setImageResource(R.drawable.favorite_notify_on);
                TextView textView = favoriteEditViewHolder.notificationText;
                textView.setText(R.string.favorite_notification_text_on);
                textView.setTextColor(Color.parseColor("#c28332"));
            } else {
                ImageView imageView2 = favoriteEditViewHolder.notificationImage;
                imageView2.setImageResource(R.drawable.favorite_notify_off);
                TextView textView2 = favoriteEditViewHolder.notificationText;
                textView2.setText(R.string.favorite_notification_text_off);
                textView2.setTextColor(Color.parseColor("#7a7a7a"));
            }
            favoriteEditViewHolder.titleText.setText(displayEditFavoriteItem.getTitle());
            // The related count is prefixed to a fixed label, so a count of 3 reads as "3"
            // followed by that label.
            String str = displayEditFavoriteItem.getReletedCount() + "件の対象番組があります";
            TextView textView3 = favoriteEditViewHolder.broadcasterText;
            textView3.setText(str);
            String id = displayEditFavoriteItem.getId();
            boolean z = i == this.selectedPosition;
            View view = favoriteEditViewHolder.itemView;
            view.setActivated(z);
            view.setOnClickListener(new EventActionClickListener(this, displayEditFavoriteItem, i, 3));
            TextView textView4 = favoriteEditViewHolder.unrecognizeView;
            // Argument order picks the listener kind: id before item builds the dialog kind, and
            // item before id builds the notification toggle.
            textView4.setOnClickListener(new FavoriteEditClickListener(this, id, displayEditFavoriteItem, i));
            LinearLayout linearLayout = favoriteEditViewHolder.notificationLabel;
            linearLayout.setOnClickListener(new FavoriteEditClickListener(this, displayEditFavoriteItem, id, i));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FavoriteEditViewHolder(b_2.c(viewGroup, R.layout.item_favorite_edit_program, viewGroup, false));
    }
}
