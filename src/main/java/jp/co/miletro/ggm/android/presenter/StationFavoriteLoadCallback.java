/*
 * Starts the favorites screen's load chain once broadcaster data arrives. It stores the
 * broadcaster map on the presenter and flattens every broadcaster in it into station keys in
 * pendingItems. It then requests the user's favorite data with a FavoriteDataCallback, which later
 * passes those keys on to the program load. Load errors go to the screen's error display.
 */
package jp.co.miletro.ggm.android.presenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.miletro.ggm.android.activity.FavoriteDataListener;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.RemakeBroadcaster;
import app.decode.util.AbstractDecoder;

public final class StationFavoriteLoadCallback implements StationDataAgent.IStationAgentFavoriteLoadCallbacks {
    private final FavoritePresenter presenter;

    public StationFavoriteLoadCallback(FavoritePresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public final void onFailed(GgmError2 error) {
        FavoritePresenter presenter = this.presenter;
        if (error!=null) {
            FavoriteDataListener listener = ((FavoriteDataListener) presenter.view);
            listener.showLoadError(error);
        }
    }

    @Override
    public final void onLoaded(Map broadcastInfoMap) {
        FavoritePresenter presenter = this.presenter;
        // pendingItems is replaced rather than appended to, so keys from an earlier load are
        // dropped.
        presenter.pendingItems=new ArrayList();
        // The map is stored as a LinkedHashMap, so a map of any other type fails here with a
        // ClassCastException.
        presenter.broadcasterMap=(LinkedHashMap)broadcastInfoMap;
        Set<Map.Entry> entries = broadcastInfoMap.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            List<RemakeBroadcaster> broadcasterList = (List<RemakeBroadcaster>)entry.getValue();
            Iterator iterator2 = broadcasterList.iterator();
            while (iterator2.hasNext()) {
                RemakeBroadcaster remakeBroadcaster = (RemakeBroadcaster) iterator2.next();
                // key is "serviceId" or "serviceId_networkId"
                if (remakeBroadcaster.getNetworkId()==null) {
                    presenter.pendingItems.add(remakeBroadcaster.getServiceId());
                } else {
                    // Example: serviceId 101 with networkId 4 gives "101_4"; the same service with
                    // a null networkId gives "101".
                    List<String> items = presenter.pendingItems;
                    StringBuilder sb = new StringBuilder();
                    sb.append(remakeBroadcaster.getServiceId());
                    sb.append("_");
                    sb.append(remakeBroadcaster.getNetworkId());
                    items.add(sb.toString());
                }
            }
        }
        // The favorite request is made only after all keys are built, because FavoriteDataCallback
        // reads pendingItems when it starts the program load.
        String uniqueUserId = AbstractDecoder.getOrCreateUserId();
        FavoriteDataCallback callback = new FavoriteDataCallback(presenter);
        FavoriteAgent agent = FavoriteAgent.getInstance();
        agent.loadFavoriteData(uniqueUserId, callback);
    }
}
