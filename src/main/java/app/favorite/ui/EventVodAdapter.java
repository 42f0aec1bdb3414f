/*
 * Binds a list of VOD offers for an event into RecyclerView rows of title, cleaned description,
 * image area and provider logo. onBindViewHolder runs each row through fixed steps. It sets the
 * divider and the text, then either loads the first image URL or hands the provider to
 * VodImageContentView. It then picks a logo by provider name and finally sets a click listener
 * carrying the vod. The showProvider flag set at construction feeds the image fallback and decides
 * whether the UNEXT logo appears.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import org.apache.commons.lang3.e_2;

import java.util.ArrayList;

import app.ads3.StringUtils;
import clicklistener.RadikoNoticeClickListener;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;
import jp.co.miletro.ggm.android.model.event.EbisEventVods;
import jp.co.miletro.ggm.android.widget.event.VodImageContentView;
import image.loader.AdBinding;

/**
 * VOD配信サービスリストのアダプタ
 */
public final class EventVodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EbisEventVods vods;
    /**
     * Passed to VodImageContentView.bindImage and required for the UNEXT logo to show.
     */
    public final boolean showProvider;
    public final Context context;
    public final EventDetailCallbacks listener;

    /**
     * コンストラクタ
     * @param list VODのリスト
     * @param listener VODの要素を処理したいクラス
     */
    public EventVodAdapter(EbisEventVods list, boolean showProvider, Context context, EventDetailCallbacks listener) {
        this.vods = list;
        this.showProvider = showProvider;
        this.context = context;
        this.listener = listener;
    }

    /**
     * リストの総アイテム数を返す
     * @return 総アイテム数
     */
    @Override
    public int getItemCount() {
        return vods == null ? 0 : vods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VodViewHolder vh = (VodViewHolder) holder;
        EbisEventVod vod = vods.get(position);
        // A null entry skips every binding step, including the click listener.
        if (vod != null) {
            // リスト1番目の場合ボーダービューは非表示
            if(position == 0){
                vh.borderView.setVisibility(View.GONE);
            } else {
                vh.borderView.setVisibility(View.VISIBLE);
            }
            // 見出し
            vh.title.setText(vod.getName());
            // 説明文
            if (!e_2.b(vod.getDescription())) {
                // All spaces, line breaks and tabs are removed, not collapsed; for example "a
                // b\nc\t" becomes "abc".
                String description = vod.getDescription()
                        .replaceAll(" ", "")
                        .replaceAll("\n", "")
                        .replaceAll("\t", "");
                vh.description.setText(description);
            } else {
                vh.description.setText("");
            }
            //図画像
            ArrayList<String> images = vod.getImages() ;
            String provider =  vod.getProvider();
            boolean showProvider = this.showProvider;
            // 画像動作ロジック
            VodImageContentView view = vh.image;
            // Null and empty image lists take the same path: the content view draws from the
            // provider name and flag.
            if (images == null) {
                view.bindImage(provider, showProvider);
            } else if (images.size() == 0) {
                view.bindImage(provider, showProvider);
            } else {
                // 画像のダウンロード
                ImageView imageView = (ImageView) view.binding.f;
                ImageView imageLogo = (ImageView) view.binding.e;
                // Only the first URL is loaded; later images in the list are not shown.
                StringUtils.loadImage(imageView, images.get(0));
                imageView.setVisibility(View.VISIBLE);
                imageLogo.setVisibility(View.VISIBLE);
            }

            // 動画プロバイダのロゴの設定
            String provider2 = vod.getProvider();
            // All six logo views are hidden before one is shown, so a recycled row never keeps a
            // logo from a previous provider.
            AdBinding binding = vh.footerIcon.binding;
            ((ConstraintLayout) binding.itemMap).setVisibility(View.VISIBLE);    // ロゴ領域を表示
            ((ImageView) binding.webView).setVisibility(View.GONE);
            ((ImageView) binding.pendingAction).setVisibility(View.GONE);
            ((ImageView) binding.items).setVisibility(View.GONE);
            ((ImageView) binding.adController).setVisibility(View.GONE);
            ((ImageView) binding.secondaryAction).setVisibility(View.GONE);
            ((ImageView) binding.placement).setVisibility(View.GONE);
            // Switching on a String throws NullPointerException when the provider is null. A name
            // matching no case leaves the logo area visible but empty. Matching is exact and
            // case-sensitive.
            switch (provider2) {
                case "FOD":
                    ((ImageView) binding.webView).setVisibility(View.VISIBLE);
                    break;
                case "TVer":
                    ((ImageView) binding.pendingAction).setVisibility(View.VISIBLE);
                    break;
                case "Hulu":
                    ((ImageView) binding.items).setVisibility(View.VISIBLE);
                    break;
                case "UNEXT":
                    // UNEXT is the only provider whose logo also depends on showProvider.
                    if(showProvider) ((ImageView) binding.adController).setVisibility(View.VISIBLE);
                    break;
                case "TELASA":
                    ((ImageView) binding.secondaryAction).setVisibility(View.VISIBLE);
                    break;
                case "Locipo":
                    ((ImageView) binding.placement).setVisibility(View.VISIBLE);
                    break;
            }
            // クリックリスナーの設定
            vh.itemView.setOnClickListener(new RadikoNoticeClickListener(4,this, vod));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = b_2.c(parent,R.layout.item_event_vods_content, parent, false);
        // Every view type gets a VodViewHolder, which onBindViewHolder casts back.
        RecyclerView.ViewHolder viewHolder = new VodViewHolder(view);
        return viewHolder;
    }
}
