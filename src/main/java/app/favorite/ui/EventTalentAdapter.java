/*
 * Shows event talents in a RecyclerView, each row with a name, a network image or a placeholder,
 * and a click handler. getItemCount caps the visible rows at 16 unless showAll is set. Because
 * onBindViewHolder reads talents by position, it only reaches the first 16 entries while the cap
 * applies. Images load through the shared RequestQueueManager image loader for the stored context.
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

import clicklistener.RadikoNoticeClickListener;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.model.event.EventTalent;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class EventTalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<EventTalent> talents;
    public final EventDetailRenderer listener;

    /**
     * When false, lists longer than 16 show only their first 16 talents.
     */
    public boolean showAll;

    /**
     * コンストラクタ
     * @param list タレントのリスト
     * @param listener タレントの要素を処理したいクラス
     */
    public EventTalentAdapter(EventDetailActivity context, ArrayList<EventTalent> list, EventDetailRenderer listener) {
        this.context = context;
        this.talents = list;
        this.listener = listener;
    }

    /**
     * リストの総アイテム数を返す
     * @return 総アイテム数
     */
    @Override
    public int getItemCount() {
        if (this.talents == null) {
            return 0;
        } else if (this.talents.size() > 16 && !showAll) {
            return 16;
        } else {
            return this.talents.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TalentViewHolder vh = (TalentViewHolder) holder;
        EventTalent item = this.talents.get(position);

        // タレント名の設定
        vh.talentName.setText(item.getNormalizedName());
        // 画像URLの設定
        String image = item.getTalentImageUrl();

        // Exactly one of the two image views is made visible, so a recycled row never shows both
        // the placeholder and an old network image.
        if(image != null){
            NetworkImageView netImage = vh.talentImage;
            vh.placeholderImage.setVisibility(View.GONE);
            vh.talentImage.setVisibility(View.VISIBLE);
            netImage.setImageUrl(item.getTalentImageUrl(),
                    RequestQueueManager.getInstance(context)
                            .imageLoader);
        } else {
            vh.placeholderImage.setVisibility(View.VISIBLE);
            vh.talentImage.setVisibility(View.GONE);
        }
        // タレントクリックのスクリーン遷移
        vh.background.setOnClickListener(new RadikoNoticeClickListener(3,this, item));
    }

    /**
     * Every view type gets a TalentViewHolder built on the item_event_talent layout, which
     * onBindViewHolder casts back.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトファイルからviewインスタンスを生成する
        View view = b_2.c(parent,R.layout.item_event_talent, parent, false);
        // ViewHolderパターンを用いて、リスト内のひとつ分のviewオブジェクトを生成する
        RecyclerView.ViewHolder viewHolder = new TalentViewHolder(view);
        return viewHolder;
    }
}
