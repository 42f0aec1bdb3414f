/*
 * Holds the one Volley NetworkImageView of a banner row. It is looked up by id once, so
 * EventBannerAdapter can set its image URL on each bind.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final NetworkImageView bannerImage;

    public BannerViewHolder(View itemView) {
        super(itemView);
        this.bannerImage = (NetworkImageView) itemView.findViewById(R.id.banner_image);
    }
}
