/*
 * Shows a list of image URLs as thumbnail rows, each loaded into a NetworkImageView through
 * RequestQueueManager's image loader for the stored context. A null list gives no rows.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final Context context;
    public final ArrayList<String> urls;

    public ThumbnailAdapter(EventDetailActivity context, ArrayList<String> list) {
        this.context = context;
        this.urls = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return urls != null ? urls.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) vh;
        String url = urls.get(position);
        // Each bind sets the URL anew, replacing whatever image a recycled holder was showing.
        holder.thumbnail.setImageUrl(url, RequestQueueManager.getInstance(context).imageLoader);
    }

    /**
     * Every view type gets a ThumbnailViewHolder built on item_event_thumbnail.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトファイルからviewインスタンスを生成する
        View view = b_2.c(parent,R.layout.item_event_thumbnail, parent, false);
        // ViewHolderパターンを用いて、リスト内のひとつ分のviewオブジェクトを生成する
        RecyclerView.ViewHolder viewHolder = new ThumbnailViewHolder(view);
        return viewHolder;
    }
}
