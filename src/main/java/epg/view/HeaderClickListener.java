/*
 * Handles taps on the programme guide header, with one listener per button picked by action: 0
 * toggles the genre picker, 1 toggles the date picker, 2 steps back one day and any other value
 * steps forward one day. The two picker branches mirror each other: opening one first closes the
 * other, swaps the arrow icon and label colours, slides the picker in and logs a session action
 * with an EpgContent built from the current genre, date and area code. The day-step branches share
 * header.pendingRefresh as a gate, clearing it before EpgHeader.applyState so that further taps
 * are ignored until it is set true again.
 */
package epg.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.content.epg.EpgContent;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;

import app.tracking.AppSessionTracker;
import app.decode.util.AbstractDecoder;

public final class HeaderClickListener implements View.OnClickListener {
    public final EpgHeader header;
    public final int action;

    public HeaderClickListener(EpgHeader header, int action) {
        this.action = action;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:

                // ジャンル選択ボタン押下
                if (header.dateSelectView != null &&
                        header.dateSelectView.getVisibility() == View.VISIBLE) {
                    // すでに開いていて、閉じアニメーション中なら何もしない
                    if (header.dateSelectView.getIsCloseAnimation()) return;
                    ((ImageView) header.binding.e).setImageResource(R.drawable.header_arrow_down_icon);
                    ((TextView) header.binding.g).setTextColor(header.getResources().getColor(R.color.header_text));
                    // Closing the other picker first keeps at most one picker open; if that picker
                    // is still in its closing animation, the return above drops the whole tap, so
                    // the genre picker does not open over it.
                    header.dateSelectView.animateClose(true);
                }

                // Visibility decides the direction of the toggle: a visible genre picker is
                // closed, and an invisible or gone one is opened.
                if (header.genreSelectView != null &&
                        header.genreSelectView.getVisibility() == View.VISIBLE) {
                    ((ImageView) header.binding.h).setImageResource(R.drawable.header_arrow_down_icon);
                    ((TextView) header.binding.m).setTextColor(header.getResources().getColor(R.color.header_text));
                    ((TextView) header.binding.j).setTextColor(header.getResources().getColor(R.color.header_text));
                    GenreSelectView genreSelectView = header.genreSelectView;
                    if (genreSelectView != null) {
                        genreSelectView.animateClose(false);
                        Activity activity = header.activity;
                        String label = EpgHeader.fromScreenOf(header);
                        String screenName = AbstractDecoder.getScreenName(activity);
                        // Closing logs no EpgContent, only the screen name and the label taken
                        // from the header.
                        AppSessionTracker.INSTANCE.logAction("CloseGgmGroupPicker", screenName, label, null);
                    }
                } else {
                    ((ImageView) header.binding.h).setImageResource(R.drawable.header_arrow_up_icon);
                    ((TextView) header.binding.m).setTextColor(header.getResources().getColor(R.color.header_text_active));
                    ((TextView) header.binding.j).setTextColor(header.getResources().getColor(R.color.header_text_active));
                    if (header.genreSelectView != null) {
                        // Marks the header's current genre in the picker before it is shown.
                        header.genreSelectView.setCurrent(header.genre);
                        GenreSelectView genreSelectView = header.genreSelectView;
                        genreSelectView.setVisibility(View.VISIBLE);
                        // The channel list area is hidden while the picker is open;
                        // AnimationEndVisibilityListener makes it visible again at the end of a
                        // close when restoreIndicator is false.
                        genreSelectView.chListArea.setVisibility(View.GONE);
                        // Slides in from above: the start offset is the negative of the picker's
                        // height, so a 300 px tall picker starts 300 px up and reaches its place
                        // after 200 ms. A picker that has not been laid out yet has height 0 and
                        // does not move.
                        Animation animation = new TranslateAnimation(0.0F, 0.0F, -genreSelectView.getHeight(), 0.0F);
                        animation.setDuration(200L);
                        ((LinearLayout) genreSelectView.binding.primary).startAnimation(animation);
                        genreSelectView.closing = false;
                        Activity activity = header.activity;
                        String label = EpgHeader.fromScreenOf(header);
                        EpgGenreCore genre = header.genre;
                        String dateText = header.state.getCurrentDate();
                        int dateValue = header.state.getDayOffset();
                        // A CS genre id is sent only when the genre's SI type is a CS type; for
                        // other types the field is null.
                        Integer csGenreId = genre.getSiType().isCsSiType() ? Integer.valueOf(genre.getCsGenreId())
                                : null;
                        int areaCode = UserSettingAgent.getInstance().getAreaCode();
                        // The logged state describes the picker being opened: the genre SI type
                        // value, the optional CS genre id, the user's area code, and the date text
                        // and day offset from header.state.
                        EpgContent content = new EpgContent(genre.getSiType().getValue(), csGenreId, areaCode, dateText, dateValue);
                        String screenName = AbstractDecoder.getScreenName(activity);
                        AppSessionTracker.INSTANCE.logAction("ShowGgmGroupPicker", screenName, label, content);
                    }
                }
                break;
            case 1:
                // 日付選択ボタン押下
                if (header.genreSelectView != null &&
                        header.genreSelectView.getVisibility() == View.VISIBLE) {
                    // すでに開いていて、閉じアニメーション中なら何もしない
                    if (header.genreSelectView.getIsCloseAnimation()) return;
                    ((ImageView) header.binding.h).setImageResource(R.drawable.header_arrow_down_icon);
                    ((TextView) header.binding.m).setTextColor(header.getResources().getColor(R.color.header_text));
                    ((TextView) header.binding.j).setTextColor(header.getResources().getColor(R.color.header_text));
                    // Mirror of the genre branch: the genre picker is closed first, and a genre
                    // picker that is still closing cancels this tap.
                    header.genreSelectView.animateClose(true);
                }

                if (header.dateSelectView != null &&
                        header.dateSelectView.getVisibility() == View.VISIBLE) {
                    ((ImageView) header.binding.e).setImageResource(R.drawable.header_arrow_down_icon);
                    ((TextView) header.binding.g).setTextColor(header.getResources().getColor(R.color.header_text));
                    DateSelectView dateSelectView = header.dateSelectView;
                    if (dateSelectView != null) {
                        dateSelectView.animateClose(false);
                        Activity activity = header.activity;
                        String label = EpgHeader.fromScreenOf(header);
                        String screenName = AbstractDecoder.getScreenName(activity);
                        AppSessionTracker.INSTANCE.logAction("CloseDatePicker", screenName, label, null);
                    }
                } else {
                    ((ImageView) header.binding.e).setImageResource(R.drawable.header_arrow_up_icon);
                    ((TextView) header.binding.g).setTextColor(header.getResources().getColor(R.color.header_text_active));
                    if (header.dateSelectView != null) {
                        // Selects the header's current date index in the picker before showing it.
                        header.dateSelectView.setCurrent(header.state.currentIndex);
                        DateSelectView dateSelectView = header.dateSelectView;
                        dateSelectView.setVisibility(View.VISIBLE);
                        dateSelectView.channelListArea.setVisibility(View.GONE);
                        // Same 200 ms slide-in from one picker height above, applied to the date
                        // picker's bound layout.
                        Animation animation = new TranslateAnimation(0.0F, 0.0F, -dateSelectView.getHeight(), 0.0F);
                        animation.setDuration(200L);
                        ((LinearLayout) dateSelectView.binding.e).startAnimation(animation);
                        dateSelectView.isCloseAnimating = false;
                        Activity activity = header.activity;
                        String label = EpgHeader.fromScreenOf(header);
                        EpgGenreCore genre = header.genre;
                        String dateText = header.state.getCurrentDate();
                        int dateValue = header.state.getDayOffset();
                        Integer csGenreId = genre.getSiType().isCsSiType() ? Integer.valueOf(genre.getCsGenreId())
                                : null;
                        int areaCode = UserSettingAgent.getInstance().getAreaCode();
                        EpgContent content = new EpgContent(genre.getSiType().getValue(), csGenreId, areaCode, dateText, dateValue);
                        String screenName = AbstractDecoder.getScreenName(activity);
                        AppSessionTracker.INSTANCE.logAction("ShowDatePicker", screenName, label, content);
                    }
                }
                // 日付イベントは無条件に送信
                header.analytics.logEvent("click_choose_day", null);
                break;
            case 2:
                // 前日ボタン処理
                if (!header.pendingRefresh) break;
                // A tap goes through only while pendingRefresh is true, so taps arriving while a
                // previous change is still being applied are dropped. At index 0 there is no
                // earlier day, so the tap does nothing and the gate stays open.
                if (header.state != null
                        && header.state.currentIndex > 0) {

                    // Cleared before the index changes so that a second tap arriving before the
                    // refresh finishes cannot move the date twice.
                    header.pendingRefresh = false;   // ☆ applyState の前にロック
                    // Example: from index 3 the header moves to index 2.
                    header.state.currentIndex--;
                    Activity activity = header.activity;
                    String label = EpgHeader.fromScreenOf(header);
                    EpgGenreCore genre = header.genre;
                    // Date text and offset are read after the index change, so the log carries the
                    // state being moved to.
                    String dateText = header.state.getCurrentDate();
                    int dateValue = header.state.getDayOffset();
                    Integer csGenreId = genre.getSiType().isCsSiType() ? Integer.valueOf(genre.getCsGenreId())
                            : null;
                    int areaCode = UserSettingAgent.getInstance().getAreaCode();
                    EpgContent content = new EpgContent(genre.getSiType().getValue(), csGenreId, areaCode, dateText, dateValue);
                    String screenName = AbstractDecoder.getScreenName(activity);
                    AppSessionTracker.INSTANCE.logAction("TapPreviousDay", screenName, label, content);
                    // Applies the new index to the header; the analytics event below is sent only
                    // when a step actually happens.
                    EpgHeader.applyState(header, header.state);
                    header.analytics.logEvent("click_before_day", null);
                }
                break;
            default:
                // 翌日ボタン処理
                if (!header.pendingRefresh) break;
                // The upper bound is the last date index: with 8 dates, index 7 cannot advance. An
                // empty dates array (length 0) blocks every step, since no index is below -1.
                if (header.state != null
                        && header.state.currentIndex < header.state.dates.length - 1) {

                    // Same gate as the previous-day branch, cleared before the index moves and
                    // applyState runs.
                    header.pendingRefresh = false;
                    header.state.currentIndex++;
                    Activity activity = header.activity;
                    String label = EpgHeader.fromScreenOf(header);
                    EpgGenreCore genre = header.genre;
                    String dateText = header.state.getCurrentDate();
                    int dateValue = header.state.getDayOffset();
                    Integer csGenreId = genre.getSiType().isCsSiType() ? Integer.valueOf(genre.getCsGenreId())
                            : null;
                    int areaCode = UserSettingAgent.getInstance().getAreaCode();
                    EpgContent content = new EpgContent(genre.getSiType().getValue(), csGenreId, areaCode, dateText, dateValue);
                    String screenName = AbstractDecoder.getScreenName(activity);
                    // Logged after the increment, like the previous-day branch, so it reports the
                    // day being moved to.
                    AppSessionTracker.INSTANCE.logAction("TapNextDay", screenName, label, content);
                    EpgHeader.applyState(header, header.state);
                    header.analytics.logEvent("click_after_day", null);
                }
            }
    }
}
