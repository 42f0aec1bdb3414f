/*
 * Shows a schedule of programs as RecyclerView rows with a title, channel key, broadcaster, shared
 * label, start day and time, thumbnail and genre color. The day label and time are cut from fixed
 * positions of the item's s string. The genre id picks one of six colors for both the tag icon and
 * the label text. Thumbnails load through RequestQueueManager using the application instance
 * rather than a passed context. Clicks go to an EventActionClickListener given the adapter, the
 * item and the bound position.
 */
package app.favorite.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.animation.EventActionClickListener;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.model.Si;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

/**
 * 番組(SI)リストのアダプタ
 */
public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same label is written into every row's genre text view.
     */
    public final String channelName;
    public final ArrayList<Si> items;
    public final CallbackDispatcher listener;

    /**
     * コンストラクタ
     *
     * @param items 番組リスト
     * @param channelName 各項目に表示するラベル文字列
     * @param listener 番組イベントを処理したいクラス
     */
    public ScheduleAdapter(ArrayList<Si> items, final String channelName, final CallbackDispatcher listener) {
        this.items = items;
        this.channelName = channelName;
        this.listener = listener;
    }

    /**
     * リストの総アイテム数を返す
     *
     * @return 総アイテム数
     */
    @Override
    public int getItemCount() {
        //  リストの総アイテム数を返す
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgramViewHolder2 vh = (ProgramViewHolder2) holder;
        Si item = items.get(position);
        vh.titleText.setText(item.title);
        // The remote controller key is followed by "ch" and a full-width space.
        final String channel = item.remote_controller_key + "ch　";
        vh.channelText.setText(channel);
        final String broadcaster = item.broadcaster;
        vh.broadcasterText.setText(broadcaster);
        vh.genreText.setText(channelName);
        final String start = item.s;
        // s must be non-null and hold at least 12 characters, or substring throws. Its first eight
        // characters are compared with today's date formatted as yyyyMMdd in the default time
        // zone. Any mismatch, earlier or later, is labeled 明日.
        final boolean isTodayWeek = new SimpleDateFormat("yyyyMMdd").format(new Date())
                .equals(start.substring(0, 8));
        // Characters 8–9 and 10–11 become hour and minute, so a string whose characters 8 to 11
        // are "1930" shows 19:30, followed by a full-width space.
        String day = (isTodayWeek ? "今日" : "明日") + "　" + item.s.substring(8, 10) +
                ":" + item.s.substring(10, 12) + "　";
        vh.dateText.setText(day);
        // サムネイル表示
        if (item.url != null && !item.url.isEmpty()) {
            NetworkImageView image = vh.programImage;
            vh.placeholderImage.setVisibility(View.GONE);
            vh.programImage.setVisibility(View.VISIBLE);
            image.setImageUrl(item.url,
                    RequestQueueManager.getInstance(GGMApplication.instance)
                            .imageLoader);
        } else {
            vh.placeholderImage.setVisibility(View.VISIBLE);
            vh.programImage.setVisibility(View.GONE);
        }
        // ジャンルごとによる色の表示
        String colorCode;
        // Genre ids 1, 2, 3, 4 and 8 have their own colors; any other id falls to the default
        // blue.
        switch (Integer.valueOf(item.genre_id)) {
            case 1:
                colorCode = "#4baacc";      //水色
                break;
            case 2:
                colorCode = "#a67f00";     //黄色
                break;
            case 3:
                colorCode = "#1b931c";     //緑
                break;
            case 4:
                colorCode = "#c95ccc";     //ピンク
                break;
            case 8:
                colorCode = "#d15744";     //赤色
                break;
            default:
                colorCode = "#2f57a9";     //青色
                break;
        }

        int color = Color.parseColor(colorCode);
        vh.tagIcon.setTextColor(color);
        vh.genreText.setTextColor(Color.parseColor(colorCode));

        // クリックイベント登録
        vh.background.setOnClickListener(new EventActionClickListener(this,item,position,6));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトファイルからviewインスタンスを生成する
        View view = b_2.c(parent,R.layout.item_lucky_si, parent, false);
        // ViewHolderパターンを用いて、リスト内のひとつ分のviewオブジェクトを生成する
        RecyclerView.ViewHolder viewHolder = new ProgramViewHolder2(view);
        return viewHolder;
    }
}
