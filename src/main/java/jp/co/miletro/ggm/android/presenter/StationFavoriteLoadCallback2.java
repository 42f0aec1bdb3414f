/*
 * This is the first step in loading the favorite edit screen. It turns the favorite station map
 * into a list of station keys on the owner and resets the owner's ID lists. It then requests the
 * user's favorite data and hands the result to EventFavoriteLoadCallback2. Errors go to the
 * owner's onError.
 */
package jp.co.miletro.ggm.android.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.RemakeBroadcaster;

/**
 * 放送局設定ロードの結果を処理するコールバック。
 * {@link FavoriteEditPresenter}
 */
public final class StationFavoriteLoadCallback2 implements StationDataAgent.IStationAgentFavoriteLoadCallbacks {
    // region メンバ
    public final FavoriteEditPresenter owner;
    // endregion

    public StationFavoriteLoadCallback2(FavoriteEditPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(Map data) {
        owner.favoriteList = new ArrayList<>();
        // Each map value is a list of broadcasters; the keys are ignored and all lists are
        // flattened into one.
        for (Object entry : data.entrySet()) {
            for (RemakeBroadcaster b : (List<RemakeBroadcaster>) ((Map.Entry) entry).getValue()){
                // The key is the service ID alone when there is no network ID, otherwise service
                // ID, underscore and network ID. For example, service 101 on network 4 gives
                // "101_4".
                if (b.getNetworkId() == null){
                    owner.favoriteList.add(b.getServiceId());
                } else {
                    owner.favoriteList.add(b.getServiceId() + "_" + b.getNetworkId());
                }
            }
        }

        // These lists must exist before the next step, which only appends target IDs to them.
        owner.notifyList = new ArrayList<>();
        owner.siEventList = new ArrayList<>();
        owner.talentEventList = new ArrayList<>();

        FavoriteAgent.getInstance().loadFavoriteData(
                AbstractDecoder.getOrCreateUserId(), new EventFavoriteLoadCallback2(owner)
        );
    }

    @Override
    public void onFailed(GgmError2 error) {
        owner.onError(error);
    }
}
