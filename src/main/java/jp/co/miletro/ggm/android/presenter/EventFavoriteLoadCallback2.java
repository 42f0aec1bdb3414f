/*
 * This is the second step in loading the favorite edit screen. It takes the user's favorite
 * series, talent and broadcaster items and appends their target IDs to the owner's ID lists, while
 * keeping the items themselves in fresh lists. When all three are empty, it swaps in the
 * no-favorites layout, sets up the header and stops. Otherwise it starts the program data load
 * with a callback that carries today's date, and one talent load for each talent ID. Errors go to
 * the owner's onError.
 */
package jp.co.miletro.ggm.android.presenter;

import android.view.View;

import com.dalvavan.gguide.android.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;

/** シリーズ・出演者・放送局のお気に入りをロードするcallback */
public final class EventFavoriteLoadCallback2 implements FavoriteAgent.IEventFavoriteCallbacks {

    /** 結果を反映するPresenter */
    public final FavoriteEditPresenter owner;

    public EventFavoriteLoadCallback2(FavoriteEditPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(GgmApi ggmApi) {
        // The item lists are recreated on each call. The ID lists are only appended to, so they
        // must already exist; StationFavoriteLoadCallback2 creates them just before this load.
        owner.seriesEvents = new ArrayList<>();
        owner.talentEvents = new ArrayList<>();
        owner.siEvents = new ArrayList<>();

        // A null response skips the empty check and goes on to load program data with whatever the
        // ID lists already hold.
        if (ggmApi != null) {
            /** シリーズ書き込み処理と追加処理 */
            for (int i = 0; i < ggmApi.series.size(); i++) {
                owner.notifyList.add(ggmApi.series.get(i).getTargetId());
                owner.seriesEvents.add(ggmApi.series.get(i));
            }

            /** 出演者お気に入り書き込み処理と追加処理*/
            for (int i = 0; i < ggmApi.talent.size(); i++) {
                owner.talentEventList.add(ggmApi.talent.get(i).getTargetId());
                owner.talentEvents.add(ggmApi.talent.get(i));
            }

            /** 放送局お気に入り書き込み処理と追加処理*/
            for (int i = 0; i < ggmApi.si.size(); i++) {
                owner.siEventList.add(ggmApi.si.get(i).getTargetId());
                owner.siEvents.add(ggmApi.si.get(i));
            }

            if (ggmApi.si.isEmpty() && ggmApi.series.isEmpty() && ggmApi.talent.isEmpty()) {
                FavoriteEditActivity activity = ((FavoriteEditHolder) owner.view).activity;
                activity.binding.favoriteListLayout.setVisibility(View.GONE);
                activity.inflateContent(R.layout.activity_favorite_none);

                FavoriteEditPresenter.setupHeader(owner);
                return;
            }
        }

        Calendar c = Calendar.getInstance();
        Date startDate = null;
        // If the conversion throws, startDate stays null and is passed on as null.
        try {
            startDate = EpgUtils.calendarToDate(c);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        /** お気に入りのセットアップ処理*/
        FavoriteAgent.getInstance().loadBangumiApiData(owner.favoriteList, owner.notifyList,
                owner.talentEventList, owner.siEventList, owner.cspEnabled, new BangumiFavoriteLoadCallback(owner, startDate));

        // Reset before the per-talent loads are started.
        owner.displayList = new ArrayList<>();

        /** 出演者関連お気に入り表示処理 */
        for (String id : (ArrayList<String>) owner.talentEventList) {
            TalentAgent.getInstance().loadTalent(id, new TalentLoadCallback(owner));
        }
    }

    @Override
    public void onFailed(GgmError2 error) {
        owner.onError(error);
    }
}
