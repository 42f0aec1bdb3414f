/*
 * Shows favorite programs from a SortedList of Bangumi in a RecyclerView, one
 * item_favorite_program row each. Changes to bangumiList reach the view through
 * BangumiSortCallback, which turns them into adapter notifications. onBindViewHolder first resets
 * the category, talent and notification views. It then passes each display-map entry to
 * displayFavoriteType, which turns a numeric type into label text, talent visibility and notice
 * styling, and fills the title, schedule line and image. Each bound row gets a new click listener
 * that holds its program's data.
 */
package app.favorite.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dalvavan.gguide.android.R;

import java.util.Map;

import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.activity.FavoriteErrorDismissListener;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.favorite.Bangumi;
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem;
import jp.co.miletro.ggm.android.model.favorite.PictureUrl;

public final class FavoriteProgramAdapter2 extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The sort callback holds this adapter, so an add or remove on this list notifies the
     * RecyclerView directly, with no separate notify call.
     */
    public final SortedList bangumiList;
    /**
     * Fixed at -1, so the position check in onBindViewHolder sets every row to not activated.
     */
    public final int selectedPosition = -1;
    public FavoriteErrorDismissListener programActionListener;

    public FavoriteProgramAdapter2(Context context) {
        super();
        this.context = context;
        this.bangumiList = new SortedList<>(Bangumi.class, new BangumiSortCallback(this));
    }

    @Override
    public int getItemCount() {
        SortedList list = this.bangumiList;
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, whatever the viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_program, parent, false);
        return new FavoriteProgramViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoriteProgramViewHolder2 h = (FavoriteProgramViewHolder2) holder;
        // Holders are recycled and displayFavoriteType changes only some views for each type, so
        // without this reset a row could keep the talent views, category or notice styling of a
        // program bound to it earlier.
        h.talentIcon.setVisibility(View.GONE);
        h.talentCategoryText.setVisibility(View.GONE);
        h.categoryText.setText("");
        h.notificationText.setText("");
        h.notificationText.setTextColor(context.getResources().getColor(R.color.text_secondary));
        h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));

        SortedList bangumiList = this.bangumiList;
        Bangumi bg = (Bangumi) bangumiList.get(position);
        if (bangumiList.size() != 0) {
            String bgTitle = bg.getTitle();
            String bgBroadcaster = bg.getBangumiCh();
            String bgChannel = bg.getBangumiCn();
            String cCategory = bg.getCategoryTitle();
            String bgStartTime = bg.getStartDateTime();
            // The display time is built from characters 8 to 11 of the start string: a value whose
            // characters there are 1930 gives 19:30. A start string shorter than 12 characters
            // throws here.
            String bgDateStr = bgStartTime.substring(8, 10) + ":" + bgStartTime.substring(10, 12);
            PictureUrl bgImg = bg.getPictureUrlList();
            EventCore eventItem = bg.getEventCore();
            String eventId = String.valueOf(bg.getBangumiContentsId());
            String epgEventId = bg.getEbisId();
            Map<String, DisplayingBangumiItem> displayBgList = bg.getDisplayBangumiList();
            // With a null map, the category and notification views stay as cleared at the start
            // of the bind. With several entries, each entry rebinds the same views,
            // so the last entry iterated decides what is shown.
            if (displayBgList != null) {
                for (Map.Entry<String, DisplayingBangumiItem> entry : displayBgList.entrySet()) {
                    // Map the display key to the layout type handled by displayFavoriteType
                    int type;
                    // Each display key maps to a layout type for displayFavoriteType; for example
                    // SHOW_FAVORITE_SERIES_ONLY_NOTICE_ON gives 2, which shows the series label
                    // with notices on. An unknown key gives -1 and falls to the default branch.
                    switch (entry.getKey()) {
                        case "SHOW_FAVORITE_SI_ONLY_NOTICE_ON":
                            type = 0;
                            break;
                        case "SHOW_FAVORITE_SI_ONLY_NOTICE_OFF":
                            type = 1;
                            break;
                        case "SHOW_FAVORITE_SERIES_NOTICE_OFF_AND_TALENT_NOTICE_OFF":
                            type = 9;
                            break;
                        case "SHOW_FAVORITE_TALENT_ONLY_NOTICE_ON":
                            type = 4;
                            break;
                        case "SHOW_FAVORITE_SERIES_NOTICE_ON_AND_TALENT_NOTICE_ON":
                            type = 8;
                            break;
                        case "SHOW_FAVORITE_SI_NOTICE_OFF_AND_TALENT_NOTICE_OFF":
                            type = 7;
                            break;
                        case "SHOW_FAVORITE_ALL_NOTHING":
                            type = 10;
                            break;
                        case "SHOW_FAVORITE_SI_NOTICE_ON_AND_TALENT_NOTICE_ON":
                            type = 6;
                            break;
                        case "SHOW_FAVORITE_TALENT_ONLY_NOTICE_OFF":
                            type = 5;
                            break;
                        case "SHOW_FAVORITE_SERIES_ONLY_NOTICE_OFF":
                            type = 3;
                            break;
                        case "SHOW_FAVORITE_SERIES_ONLY_NOTICE_ON":
                            type = 2;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    displayFavoriteType(type, h, entry, cCategory);
                }
            }
            String displayTitle = StringUtils.toDisplayText(bgTitle, false);
            h.titleText.setText(displayTitle);
            // The schedule line joins the time, the getBangumiCh value and the getBangumiCn value
            // with spaces, then adds ch: 19:30, A and 4 give "19:30 A 4ch".
            bgChannel = bgDateStr + " " + bgBroadcaster + " " + bgChannel + "ch";
            h.scheduleText.setText(bgChannel);

            ImageView eventImage;
            // Only the first picture is used, and https: is put in front of its URL, so a stored
            // value starting with // becomes a full https address; an empty list loads a fixed
            // placeholder image instead.
            if (!bgImg.isEmpty()) {
                eventImage = h.eventImage;
                bgBroadcaster = bgImg.get(0).getUrl();
                StringUtils.loadImage(eventImage, "https:" + bgBroadcaster);
            } else {
                eventImage = h.eventImage;
                StringUtils.loadImage(eventImage, "https://stg.media-host.example/images/non.jpg");
            }

            boolean activated = position == selectedPosition;
            h.itemView.setActivated(activated);
            // A new listener on each bind carries this row's program data and position, so a
            // recycled view does not keep the listener of the program it showed before.
            h.itemView.setOnClickListener(new FavoriteClickListener(this, eventItem, position, eventId, epgEventId, bgTitle, bg));
        }
    }

    /**
     * Types 0 and 1 show the 単体登録： label, 2 and 3 the シリーズ： label, 4 and 5 the related name, and 6
     * to 9 one of those labels plus the talent views with the related name. Even types set notices
     * on (#FF5722 text, the on icon) and odd types set them off (#595959, the off icon). Types 0
     * to 5 leave the talent views' visibility unchanged, so these stay hidden from the reset
     * unless an earlier entry in the same bind showed them.
     */
    private void displayFavoriteType(
            int type,
            FavoriteProgramViewHolder2 h,
            Map.Entry<String, DisplayingBangumiItem> entry,
            String cCategory
    ) {
        switch (type) {
            case 0:
                h.categoryText.setText(StringUtils.toDisplayText("単体登録：" + cCategory, false));
                h.notificationText.setText(R.string.favorite_notification_text_on);
                h.notificationText.setTextColor(Color.parseColor("#FF5722"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_on));
                break;
            case 1:
                h.categoryText.setText(StringUtils.toDisplayText("単体登録：" + cCategory, false));
                h.notificationText.setText(R.string.favorite_notification_text_off);
                h.notificationText.setTextColor(Color.parseColor("#595959"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));
                break;
            case 2:
                h.categoryText.setText(StringUtils.toDisplayText("シリーズ：" + cCategory, false));
                h.notificationText.setText(R.string.favorite_notification_text_on);
                h.notificationText.setTextColor(Color.parseColor("#FF5722"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_on));
                break;
            case 3:
                h.categoryText.setText(StringUtils.toDisplayText("シリーズ：" + cCategory, false));
                h.notificationText.setText(R.string.favorite_notification_text_off);
                h.notificationText.setTextColor(Color.parseColor("#595959"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));
                break;
            case 4:
                // Talent-only types put the related name straight into the category view, with no
                // prefix and no toDisplayText.
                h.categoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_on);
                h.notificationText.setTextColor(Color.parseColor("#FF5722"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_on));
                break;
            case 5:
                h.categoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_off);
                h.notificationText.setTextColor(Color.parseColor("#595959"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));
                break;
            case 6:
                // Combined types show the talent views: the category keeps its prefixed label and
                // the related name goes to talentCategoryText.
                h.talentIcon.setVisibility(View.VISIBLE);
                h.talentCategoryText.setVisibility(View.VISIBLE);
                h.categoryText.setText(StringUtils.toDisplayText("単体登録：" + cCategory, false));
                h.talentCategoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_on);
                h.notificationText.setTextColor(Color.parseColor("#FF5722"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_on));
                break;
            case 7:
                h.talentIcon.setVisibility(View.VISIBLE);
                h.talentCategoryText.setVisibility(View.VISIBLE);
                h.categoryText.setText(StringUtils.toDisplayText("単体登録：" + cCategory, false));
                h.talentCategoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_off);
                h.notificationText.setTextColor(Color.parseColor("#595959"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));
                break;
            case 8:
                h.talentIcon.setVisibility(View.VISIBLE);
                h.talentCategoryText.setVisibility(View.VISIBLE);
                h.categoryText.setText(StringUtils.toDisplayText("シリーズ：" + cCategory, false));
                h.talentCategoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_on);
                h.notificationText.setTextColor(Color.parseColor("#FF5722"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_on));
                break;
            case 9:
                h.talentIcon.setVisibility(View.VISIBLE);
                h.talentCategoryText.setVisibility(View.VISIBLE);
                h.categoryText.setText(StringUtils.toDisplayText("シリーズ：" + cCategory, false));
                h.talentCategoryText.setText(entry.getValue().getRelatedName());
                h.notificationText.setText(R.string.favorite_notification_text_off);
                h.notificationText.setTextColor(Color.parseColor("#595959"));
                h.notificationMark.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_notify_off));
                break;
            // Type 10 and unknown keys end up here. Only the talent views change, so the category
            // and notification views stay as cleared at the start of the bind.
            default:
                h.talentIcon.setVisibility(View.GONE);
                h.talentCategoryText.setVisibility(View.GONE);
        }
    }
}
