/*
 * Routes one click to one of nine behaviours, chosen by the action code fixed at construction, so
 * one listener class serves the genre list, the date strip, the related-event list, the
 * favorite-edit lists, the schedule, region and talent program lists. Each case casts data to the
 * adapter that made the listener and target to the clicked item. It then either updates selection
 * state or builds an intent and starts it from the host activity, which it reaches through the
 * adapter. Several cases also write a BehaviorLog. The talent cases also record a session action.
 * The casts only succeed when the caller pairs action, data and target consistently.
 */
package app.animation;

import android.app.DialogFragment;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import app.delegate.TaggedDelegate;
import app.favorite.ui.FavoriteEditAdapter;
import app.favorite.ui.FavoriteEditAdapter2;
import app.favorite.ui.FavoriteProgramAdapter;
import app.favorite.ui.RegionAdapter;
import app.favorite.ui.RegionViewHolder;
import app.favorite.ui.RelatedEventAdapter;
import app.favorite.ui.ScheduleAdapter;
import app.favorite.ui.TalentProgramAdapter;
import app.favorite.ui.TalentProgramsAdapter;
import app.favorite.ui.TvListingDateAdapter;
import date.DateFormatter;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.EpgAreaChangeCallback;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity;
import jp.co.miletro.ggm.android.activity.StartupViewSelectListener;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.activity.TalentDetailCallbacks;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentEventContent;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.Si;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.model.event.EbisRelationEvent;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.event.EventTalent;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.model.talent.TalentProgramsDetail;
import jp.co.miletro.ggm.android.model.talent.TalentRadikoProgramsDetail;
import jp.co.miletro.ggm.android.presenter.FavoriteEditPresenter;
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter;
import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;

public final class EventActionClickListener implements View.OnClickListener {
    // どの画面のクリックかを表す種別 (0〜8、それ以外はラジオ番組)
    public final int action;
    /**
     * The adapter that owns the clicked row; its concrete type must match action, e.g.
     * GenreListAdapter for 0 or TvListingDateAdapter for 1.
     */
    public final Object data;
    /**
     * The clicked row's item, cast per action: GenreItem, Pair, EbisRelationEvent,
     * DisplayEditFavoriteItem, Si, RegionViewHolder or a programs detail.
     */
    public final Object target;
    /**
     * Row index in the adapter, used as the new selected index, as the zero-based log rank, or
     * plus one as the logged talent position.
     */
    public final int position;

    /**
     * Constructor for the date strip that fixes action to 1; the first element of date must be
     * text that parses as an int, as case 1 requires.
     */
    public EventActionClickListener(TvListingDateAdapter data, int position, Pair date) {
        this.action = 1;
        this.data = data;
        this.position = position;
        this.target = date;
    }

    /**
     * General constructor; any action outside 0–8 lands in the default branch, which expects a
     * TalentProgramAdapter and a TalentRadikoProgramsDetail.
     */
    public EventActionClickListener(Object data, Object target, int position, int action) {
        this.action = action;
        this.data = data;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        int position = this.position;
        Object data = this.data;
        Object target = this.target;
        switch (action) {
            case 0: {
                // Genre pick: the clicked GenreItem's SI type and genre core form the EpgGenre
                // that may become the startup genre.
                GenreItem selectedItem = (GenreItem) target;
                SiType siType = selectedItem.siType;
                EpgGenre epgGenre = new EpgGenre(siType, selectedItem.genreCore);

                GenreListAdapter adapter = (GenreListAdapter) data;
                // The list view's listener must be a StartupViewSelectListener, which holds both
                // the dialog and the previously selected index.
                StartupViewSelectListener listenerWrapper = (StartupViewSelectListener) adapter.listView.listener;

                // ダイアログをdismiss
                DialogFragment dialog = listenerWrapper.dialog;
                // Dismissal comes before the comparison, so the dialog closes even when the
                // already selected genre is tapped again.
                if (dialog != null) {
                    dialog.dismiss();
                }

                // 別ジャンルが選択されたときのみ
                if (position != listenerWrapper.selectedIndex) {
                    // UserSetting更新
                    UserSettingBuilder builder = UserSettingBuilder.newBuilder();
                    // Only a different row reaches this point: the builder stores the new startup
                    // genre core, and the built UserSetting goes to UserSettingAgent with an
                    // EpgAreaChangeCallback that carries the listener and the chosen genre.
                    UserSetting userSetting = builder.setStartupEpgGenreCore(epgGenre.getEpgGenreCore())
                            .build(GGMApplication.instance.getApplicationContext());

                    UserSettingAgent agent = UserSettingAgent.getInstance();
                    EpgAreaChangeCallback callback = new EpgAreaChangeCallback(listenerWrapper, epgGenre);
                    agent.updateUserSetting(userSetting, callback);
                }

                // 選択されたアイテムのみ選択状態に
                List<GenreItem> items = adapter.items;
                // Every flag is cleared and only the object identical to the clicked item (a
                // reference comparison) is set again; notifyDataSetChanged then redraws the rows.
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    GenreItem item = (GenreItem) iter.next();
                    item.selected = false;
                    if (item == selectedItem) {
                        item.selected = true;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 1: {
                TvListingDateAdapter adapter = (TvListingDateAdapter) data;
                // The selected index is stored before the host check, so the adapter's selection
                // follows the tap even when no host is attached.
                adapter.selectedIndex = position;

                DateSelectHolder holder = adapter.host;
                if (holder == null) break;

                // The Pair's first value is read as the day index, e.g. "3" gives targetVal 3; a
                // non-numeric value makes Integer.parseInt throw NumberFormatException.
                String targetKey = ((Pair) target).first.toString();
                DateSelectView dateView = (DateSelectView) holder.dateSelectView;

                // current と比較して異なるかチェック
                int targetVal = Integer.parseInt(targetKey);
                int currentVal = dateView.current;
                boolean different = (currentVal != targetVal);

                // Example: with current 2 and a tap on "3", current and header.state.currentIndex
                // both become 3, the helper call gets the header's activity, screen, genre,
                // current date and day offset with true, and applyState redraws the header.
                if (different) {
                    // 日付切り替え: 値を更新し、パネルは閉じない
                    dateView.current = Integer.parseInt(targetKey);
                    EpgHeader header = (EpgHeader)
                            ((TaggedDelegate) dateView.changeListener).target;
                    int idx = dateView.current;
                    header.state.currentIndex = idx;
                    com.ironsource.environment.j_2.h1(header.activity,
                            EpgHeader.fromScreenOf(header),
                            header.genre,
                            header.state.getCurrentDate(),
                            header.state.getDayOffset(),
                            true);
                    EpgHeader.applyState(header, header.state);
                } else {
                    // 同じ日付: パネルを閉じ、ヘッダーUI復元
                    dateView.animateClose(false);
                    EpgHeader header = (EpgHeader)
                            ((TaggedDelegate) dateView.changeListener).target;
                    com.ironsource.environment.j_2.h1(header.activity,
                            EpgHeader.fromScreenOf(header),
                            header.genre,
                            header.state.getCurrentDate(),
                            header.state.getDayOffset(),
                            false);
                    header.resetPanels();
                }
                return;
            }
            case 2: {
                RelatedEventAdapter adapter = (RelatedEventAdapter) data;
                EventDetailCallbacks host = adapter.listener;
                // The tap is ignored when the adapter has no listener.
                if (host != null) {
                    EbisRelationEvent event = (EbisRelationEvent) target;
                    EventCore core = event.createEventCore();
                    String targetValueObj = event.getEbisId();
                    String targetValueObj2 = event.getContentsId();

                    Intent intent = new Intent(host.activity, EventDetailActivity.class);
                    // With an EBIS id the intent carries the full event key (SI type, service,
                    // event, program date) plus the content id when present; without one, only the
                    // content id and the SI type are sent.
                    if (targetValueObj != null) {
                        // EBIS が取れている場合
                        if (targetValueObj2 != null) intent.putExtra("CONTENT_ID", targetValueObj2);
                        intent.putExtra("EBIS_ID", targetValueObj);
                        intent.putExtra("SI_TYPE", core.getSiType().getValue());
                        intent.putExtra("SERVICE_ID", core.getServiceId());
                        intent.putExtra("EVENT_ID", core.getEventId());
                        intent.putExtra("PROGRAM_DATE", core.getProgramDateString());
                    } else {
                        // EBIS が取れなかった場合
                        intent.putExtra("CONTENT_ID", targetValueObj2);
                        intent.putExtra("SI_TYPE", core.getSiType().getValue());
                    }
                    // The host's screen name goes along under NEW_LOG_FROM_SCREEN for the detail
                    // screen.
                    intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(host.activity));
                    host.activity.startActivity(intent);
                }
                break;
            }
            case 3: {
                // FavoriteEditAdapter
                FavoriteEditAdapter adapter = (FavoriteEditAdapter) data;
                DisplayEditFavoriteItem item = (DisplayEditFavoriteItem) target;
                String programDateField = item.getProgramDate();

                // A favorite with no program date opens the detail screen with only the
                // OLD_SERIES_DATE action and no extras; both branches log a series tap first.
                if (programDateField == null) {
                    // The activity is reached through the adapter's date select holder, whose
                    // holder must be a FavoriteEditHolder.
                    FavoriteEditActivity activity = ((FavoriteEditHolder) adapter.dateSelectHolder.holder).activity;

                    BehaviorLog log = EpgUtils.createSeriesTapLog(item.getTitle(), item.getProgramId());
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);

                    Intent mIntent = new Intent(activity, EventDetailActivity.class);
                    mIntent.setAction("OLD_SERIES_DATE");
                    activity.startActivity(mIntent);
                } else {
                    EventCore core = item.createEventCore();

                    FavoriteEditActivity activity = ((FavoriteEditHolder) adapter.dateSelectHolder.holder).activity;

                    BehaviorLog log = EpgUtils.createSeriesTapLog(item.getTitle(), item.getProgramId());
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);

                    Intent mIntent = new Intent(activity, EventDetailActivity.class);
                    mIntent.putExtra("CONTENT_ID", item.getContentId());
                    mIntent.putExtra("EBIS_ID", item.getEbisId());
                    mIntent.putExtra("SI_TYPE", core.getSiType().getValue());
                    mIntent.putExtra("SERVICE_ID", core.getServiceId());
                    mIntent.putExtra("EVENT_ID", core.getEventId());
                    mIntent.putExtra("PROGRAM_DATE", core.getProgramDateString());
                    mIntent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity));
                    // Edit type "1" tells this list apart from FavoriteEditAdapter2, which sends
                    // "0".
                    mIntent.putExtra("EXTRA_KEY_FAVORITE_EDIT_TYPE", "1");
                    activity.startActivity(mIntent);
                }
                break;
            }
            case 4: {
                // FavoriteEditAdapter2
                FavoriteEditAdapter2 adapter = (FavoriteEditAdapter2) data;
                DisplayEditFavoriteItem item = (DisplayEditFavoriteItem) target;

                EventCore core = item.createEventCore();

                // Here the activity comes from the adapter's favoriteListener target, which must
                // be a FavoriteEditHolder.
                FavoriteEditActivity activity = ((FavoriteEditHolder) adapter.favoriteListener.target).activity;

                String title = item.getTitle();
                String contentsId = item.getContentId();
                String programId = item.getProgramId();
                String programDate = core.getProgramDateString();

                // The returned LinkedHashMap is given the category/event and action/si_tap pairs;
                // title, contentsId, programId and programDate are then added in that order and
                // logged under favorite_edit.
                LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap");
                params.put("title", title);
                params.put("contentsId", contentsId);
                params.put("programId", programId);
                params.put("programDate", programDate);
                BehaviorLog log = new BehaviorLog("favorite_edit", params);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);

                Intent intent = new Intent(activity, EventDetailActivity.class);
                intent.putExtra("CONTENT_ID", item.getContentId());
                intent.putExtra("EBIS_ID", item.getEbisId());
                intent.putExtra("SI_TYPE", core.getSiType().getValue());
                intent.putExtra("SERVICE_ID", core.getServiceId());
                intent.putExtra("EVENT_ID", core.getEventId());
                intent.putExtra("PROGRAM_DATE", core.getProgramDateString());
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity));
                intent.putExtra("EXTRA_KEY_FAVORITE_EDIT_TYPE", "0");
                activity.startActivity(intent);

                break;
            }
            case 5: {
                // FavoriteProgramAdapter — talent click
                CallbackDispatcher callbackDispatcher = ((FavoriteProgramAdapter) data).listener;
                DisplayEditFavoriteItem item = (DisplayEditFavoriteItem) target;

                FavoriteEditActivity activity = ((FavoriteEditHolder) callbackDispatcher.target).activity;
                FavoriteEditPresenter presenter = activity.presenter;

                String title = item.getTitle();
                // getId is logged as the talentId, while the talent lookup below matches on
                // getTargetId instead.
                String programId = item.getId();
                LinkedHashMap hashMap = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "talent_tap");
                hashMap.put("name", title);
                hashMap.put("talentId", programId);
                BehaviorLog log = new BehaviorLog("favorite_edit", hashMap);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);

                String targetId = item.getTargetId();

                // id が一致した talent を使う
                Talent selectedTalent = null;
                // Linear scan that compares each talent's id, as a string, with targetId; the loop
                // does not stop on a match, so with duplicate ids the last match wins.
                for (Talent talent : (ArrayList<Talent>) presenter.displayList) {
                    String idStr = String.valueOf(talent.getId());
                    if (idStr.equals(targetId)) {
                        selectedTalent = talent;
                    }
                }
                // 非 null を仮定

                Talent.SourceKind sourceKind = selectedTalent.getSourceKind();
                Integer v = null;
                // Turns the source kind into the number stored on EventTalent: IPG 0,
                // IPG_YOSHIMOTO 1, VIP 10, VIP_YOSHIMOTO 11; any other kind leaves v null.
                switch (sourceKind) {
                    case IPG:              v = Integer.valueOf(0);  break;
                    case VIP:              v = Integer.valueOf(10); break;
                    case IPG_YOSHIMOTO:    v = Integer.valueOf(1);  break;
                    case VIP_YOSHIMOTO:    v = Integer.valueOf(11); break;
                    default: break;
                }

                EventTalent eventTalent = new EventTalent();
                eventTalent.setmTalentId(selectedTalent.getId());
                eventTalent.setmTalentName(selectedTalent.getName());
                eventTalent.setmTalentImageUrl(selectedTalent.getPurl());
                eventTalent.setmSourceKind(v);

                Intent intent = new Intent(activity, TalentDetailActivity.class);
                intent.putExtra("EVENT_TALENT", eventTalent);
                // SI type is sent as a string here, whereas the EventDetailActivity intents put
                // the int from getSiType().getValue().
                intent.putExtra("SI_TYPE", Integer.toString(item.getSiType().intValue()));
                intent.putExtra("SERVICE_ID", String.valueOf(item.getServiceId()));
                intent.putExtra("EVENT_ID", item.getEventId());
                intent.putExtra("PROGRAM_DATE", item.getProgramDate());
                activity.startActivity(intent);

                break;
            }
            case 6: {
                // ScheduleAdapter
                ScheduleAdapter adapter = (ScheduleAdapter) data;
                CallbackDispatcher callbackDispatcher = adapter.listener;
                // The tap is ignored when the schedule adapter has no listener.
                if (callbackDispatcher == null) break;

                // The date comes from the clicked target Si's s field, formatted by DateFormatter,
                // while sid and eid come from the Si at position in the adapter's items.
                String date = DateFormatter.format(((Si) target).s);

                Si si = (Si) adapter.items.get(position);
                String sid = si.sid;

                // Builds the event key with SI type code 3, the service id, the event id turned
                // into a string and the formatted date; its getters then fill the log values.
                EventCore core = new EventCore(3, sid, "" + si.eid, date);

                int rawSiType = core.getSiType().getValue();
                String serviceId = core.getServiceId();
                String eventId = core.getEventId();
                String progDate = core.getProgramDateString();
                String contentsId = si.getContents_id();
                String title = si.getTitle();

                LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap");
                // rank is the zero-based row position, e.g. the first row logs 0.
                params.put("rank", position);
                params.put("title", title);
                params.put("siType", rawSiType);
                params.put("eventId", eventId);
                params.put("serviceId", serviceId);
                params.put("programDate", progDate);
                BehaviorLog log = new BehaviorLog("fortune_detail", params);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);

                HoroscopeDetailActivity host = (HoroscopeDetailActivity) callbackDispatcher.target;
                // Only the content id and the source screen go to the detail screen; the SI,
                // service and event values feed only the fortune_detail log.
                Intent intent = new Intent(host, EventDetailActivity.class)
                        .putExtra("CONTENT_ID", contentsId)
                        .putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(host));
                host.startActivity(intent);

                break;
            }
            case 7: {
                // RegionAdapter
                RegionViewHolder regionViewHolder = (RegionViewHolder) target;
                // The row position is put in the item view's tag before the same click view is
                // handed to the adapter's own clickListener.
                regionViewHolder.itemView.setTag(Integer.valueOf(position));
                ((RegionAdapter) data).clickListener.onClick(view);
                break;
            }
            case 8: {
                // TalentProgramsAdapter
                CallbackDispatcher callbackDispatcher = ((TalentProgramsAdapter) data).listener;
                // The tap is ignored when the adapter has no listener.
                if (callbackDispatcher == null) break;
                TalentProgramsDetail programsDetail = (TalentProgramsDetail) target;
                String contentId = programsDetail.getId();

                EventCore core = programsDetail.createEventCore();
                String ebisId = programsDetail.getEbisId();

                TalentDetailActivity host = (TalentDetailActivity) callbackDispatcher.target;
                TalentDetailPresenter presenter = host.presenter;

                Intent intent = new Intent(host, EventDetailActivity.class);
                // EBIS_ID is added only when it is known; the content id and the event key are
                // sent in every case.
                if (ebisId != null) {
                    intent.putExtra("EBIS_ID", ebisId);
                }
                intent.putExtra("CONTENT_ID", contentId);
                intent.putExtra("SI_TYPE", core.getSiType().getValue());
                intent.putExtra("SERVICE_ID", core.getServiceId());
                intent.putExtra("EVENT_ID", core.getEventId());
                intent.putExtra("PROGRAM_DATE", core.getProgramDateString());
                // The presenter's eventId travels as FROM_TALENT_ID, and the screen name and page
                // name both travel as log sources.
                intent.putExtra("FROM_TALENT_ID", presenter.eventId);
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(host));
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(host));
                host.startActivity(intent);

                String targetString = presenter.eventId;
                // The logged position is one-based, so row 0 is logged as 1.
                int targetId = position + 1;
                // The session action is recorded only when the presenter has an eventId; the
                // behavior log below is written either way.
                if (targetString != null) {
                    TalentEventContent content =
                            new TalentEventContent(targetString, core, targetId);
                    String pageName = AbstractDecoder.getPageName(host);
                    AppSessionTracker.INSTANCE.logAction(
                            "TapProgram", pageName, null, content);
                }

                BehaviorLog log = AbstractDecoder.createTalentBehaviorLog(
                        presenter.eventId,
                        Integer.toString(core.getSiType().getValue()),
                        core.getProgramDateString(),
                        core.getServiceId(),
                        core.getEventId());
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                break;
            }
            default: {
                // TalentProgramAdapter
                TalentDetailCallbacks callbacks = ((TalentProgramAdapter) data).host;
                if (callbacks == null) break;
                TalentRadikoProgramsDetail radikoProgramsDetail = (TalentRadikoProgramsDetail) target;
                String contentId = radikoProgramsDetail.getContentId();

                EventCore core = radikoProgramsDetail.createEventCore();

                TalentDetailActivity host = callbacks.activity;
                TalentDetailPresenter presenter = host.presenter;

                Intent intent = new Intent(host, EventDetailActivity.class);
                intent.putExtra("CONTENT_ID", contentId);
                intent.putExtra("SI_TYPE", core.getSiType().getValue());
                intent.putExtra("SERVICE_ID", core.getServiceId());
                intent.putExtra("EVENT_ID", core.getEventId());
                intent.putExtra("PROGRAM_DATE", core.getProgramDateString());
                intent.putExtra("FROM_TALENT_ID", presenter.eventId);
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(host));
                host.startActivity(intent);

                String targetString = presenter.eventId;
                // One-based position again: row 4 is logged as 5.
                int targetId = position + 1;
                if (targetString != null) {
                    TalentEventContent content =
                            new TalentEventContent(targetString, core, targetId);
                    String pageName = AbstractDecoder.getPageName(host);
                    AppSessionTracker.INSTANCE.logAction(
                            "TapProgram", pageName, null, content);
                }

                BehaviorLog log = AbstractDecoder.createTalentBehaviorLog(
                        presenter.eventId,
                        Integer.toString(core.getSiType().getValue()),
                        core.getProgramDateString(),
                        core.getServiceId(),
                        core.getEventId());
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                break;
            }
        }
    }
}
