/*
 * Lists area choices as RecyclerView rows whose text is the area name, with a distinct background
 * for the GPS option. Each row's click goes to an EventActionClickListener given this adapter, the
 * holder and the bound position.
 */
package app.favorite.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.animation.EventActionClickListener;
import jp.co.miletro.ggm.android.model.AreaData;

public final class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<AreaData> areas;
    public final View.OnClickListener clickListener;


    public RegionAdapter(ArrayList<AreaData> areas, View.OnClickListener listener){
        this.areas = areas;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // areas must be non-null, since size() is called on it directly.
        return areas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RegionViewHolder vh = (RegionViewHolder) holder;
        vh.regionName.setText(areas.get(position).getName());

        vh.itemView.setOnClickListener(new EventActionClickListener(this,vh,position,7));

        // Only an exact match of the name "GPSで現在地に設定する" gets the GPS button background, and every
        // other name gets the rounded one. Setting the background in both branches resets recycled
        // rows. getName() must not return null here.
        if(areas.get(position).getName().equals("GPSで現在地に設定する")){
            vh.regionName.setBackgroundResource(R.drawable.registration_gps_button);
        }else{
            vh.regionName.setBackgroundResource(R.drawable.registration_rounded_button);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = b_2.c(parent,R.layout.layout_register_screen_region_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new RegionViewHolder(view);
        return viewHolder;
    }
}
