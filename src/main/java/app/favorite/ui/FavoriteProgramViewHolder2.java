/*
 * Holds the views of one favorite program row: category and talent labels, title, schedule, event
 * image, and notification text and icon. They are looked up once per created row view, and
 * FavoriteProgramAdapter2 rewrites them on each bind.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class FavoriteProgramViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView categoryText;
    public final TextView talentCategoryText;
    /**
     * Declared as a TextView rather than an image view; the adapter only toggles its visibility.
     */
    public final TextView talentIcon;
    public final TextView titleText;
    public final TextView scheduleText;
    public final ImageView eventImage;
    public final TextView notificationText;
    public final ImageView notificationMark;

    public FavoriteProgramViewHolder2(View v) {
        super(v);
        categoryText = v.findViewById(R.id.registerCategory);
        talentCategoryText = v.findViewById(R.id.registerTalentCategory);
        talentIcon = v.findViewById(R.id.registerTalentIcon);
        eventImage = v.findViewById(R.id.event_image);
        titleText = v.findViewById(R.id.event_title);
        scheduleText = v.findViewById(R.id.event_schedule);

        notificationText = v.findViewById(R.id.notificationText);
        notificationMark = v.findViewById(R.id.notificationMark);
    }
}
