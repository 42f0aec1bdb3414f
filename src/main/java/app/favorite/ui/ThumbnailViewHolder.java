/*
 * Holds the single network image view of a thumbnail row, which ThumbnailAdapter fills by URL.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public final NetworkImageView thumbnail;

    /**
     * コンストラクタ
     * @param view 項目のView
     */
    public ThumbnailViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.thumbnail_image);
    }

}
