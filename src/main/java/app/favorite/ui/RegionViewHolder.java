/*
 * Holds the single text view of a region row, which RegionAdapter fills with the area name and
 * background.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
    public final TextView regionName;

    public RegionViewHolder(View view){
        super(view);
        regionName = view.findViewById(R.id.region);
    }
}
