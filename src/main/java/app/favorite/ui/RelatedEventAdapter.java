/*
 * Shows events related to the current one as RecyclerView rows of image, formatted title,
 * broadcast time and broadcaster name. Binding hides the top divider on the first row and toggles
 * between a network image and a placeholder. It then sets a click listener on the row background
 * carrying the event and its position. Images load through RequestQueueManager's image loader for
 * the stored context.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.ads3.StringUtils;
import app.animation.EventActionClickListener;
import date.DateFormatter;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.EbisRelationEvent;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class RelatedEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public final Context context;
    public final ArrayList<EbisRelationEvent> events;
    public final EventDetailCallbacks listener;

    /**
     * コンストラクタ
     * @param list 関連イベントのリスト
     * @param listener イベントの要素を処理したいクラス
     */
    public RelatedEventAdapter(Context context, ArrayList<EbisRelationEvent> list, EventDetailCallbacks listener) {
        this.context = context;
        this.events = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows; a non-empty list gives its size.
        if (this.events == null || this.events.size() == 0) {
            return 0;
        } else {
            return this.events.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RelatedEventViewHolder vh = (RelatedEventViewHolder) viewHolder;
        EbisRelationEvent event = events.get(position);

        // リスト1番目の場合ボーダービューは非表示
        if(position == 0){
            // The first row has no divider above it and every other row shows one; both branches
            // run, so recycled rows are reset.
            vh.borderView.setVisibility(View.GONE);
        } else {
            vh.borderView.setVisibility(View.VISIBLE);
        }

        // 画像
        String imageUrl = event.getTopImageUrl();
        // Only a null URL selects the placeholder; an empty string still goes to NetworkImageView.
        if(imageUrl!=null) {
            NetworkImageView image = vh.programImage;
            vh.placeholderImage.setVisibility(View.GONE);
            vh.programImage.setVisibility(View.VISIBLE);
            image.setImageUrl(imageUrl,
                    RequestQueueManager.getInstance(context)
                            .imageLoader);
        } else {
            vh.placeholderImage.setVisibility(View.VISIBLE);
            vh.programImage.setVisibility(View.GONE);
        }

        // 番組名
        vh.titleText.setText(StringUtils.formatTitle(event.getTitle(), false));

        // 放送日時
        String day = DateFormatter.formatDateTime(event.getS());
        // The text comes from DateFormatter.formatDateTime applied to the event's getS() value.
        vh.dateText.setText(day);

        // 放送局
        vh.broadcasterText.setText(event.getServiceName());
        // The position passed here is the one bound now; the listener also gets this adapter and
        // the event.
        vh.backgroundView.setOnClickListener(new EventActionClickListener(this,event,position,2));
    }

    /**
     * Each view type gets a RelatedEventViewHolder on item_event_related, which onBindViewHolder
     * casts back.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトファイルからviewインスタンスを生成する
        View view = b_2.c(parent,R.layout.item_event_related, parent, false);
        // ViewHolderパターンを用いて、リスト内のひとつ分のviewオブジェクトを生成する
        RecyclerView.ViewHolder viewHolder = new RelatedEventViewHolder(view);
        return viewHolder;
    }
}
