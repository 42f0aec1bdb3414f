/*
 * Caches one talent row's clickable background, network image, placeholder and name text for
 * EventTalentAdapter.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class TalentViewHolder extends RecyclerView.ViewHolder{

    public final View background;
    public final NetworkImageView talentImage;
    public final ImageView placeholderImage;
    public final TextView talentName;


    public TalentViewHolder(View view) {
        super(view);
        background = view.findViewById(R.id.background);
        talentImage = view.findViewById(R.id.talent_image);
        placeholderImage = view.findViewById(R.id.placeholder_image);
        talentName = view.findViewById(R.id.talent_name_text);

        // Volley's NetworkImageView shows this drawable until a requested image has loaded, so the
        // image slot shows a talent placeholder meanwhile.
        talentImage.setDefaultImageResId(R.drawable.talent_placeholder);
    }
}
