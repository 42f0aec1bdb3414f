/*
 * Processes the user's favorite data for the favorites screen. Each of the three groups in the
 * result (series, talent, si) is appended to one presenter id list and one map from target id to
 * item. If all three groups are present and empty, the empty layout replaces the list and header
 * listeners are set up, and processing stops there. Otherwise it records whether anything is
 * registered and the total count, schedules the presenter's favoriteReceiver after 60 seconds, and
 * asks FavoriteAgent to load program data with a BangumiLoadCallback. Errors go to the screen's
 * load error display.
 */
package jp.co.miletro.ggm.android.presenter;

import android.view.View;

import com.dalvavan.gguide.android.R;

import java.util.List;

import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteDataListener;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;

public final class FavoriteDataCallback implements FavoriteAgent.IEventFavoriteCallbacks {
    private final FavoritePresenter presenter;

    public FavoriteDataCallback(FavoritePresenter presenter) {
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
    public final void onLoaded(GgmApi item) {
        FavoritePresenter presenter = this.presenter;
        if (item!=null) {
            // Series ids go to bangumiList and stationIndexMap, talent ids to seriesList and
            // channelIndexMap, and si ids to talentList and typeIndexMap. The lists are appended
            // to, so a target id seen twice appears twice in a list, while its map entry keeps the
            // last item put.
            if (item.series != null) {
                for (int i=0; i < item.series.size(); i++) {
                    presenter.bangumiList.add(item.series.get(i).getTargetId());
                    presenter.stationIndexMap.put(item.series.get(i).getTargetId(), item.series.get(i));
                }
            }
            if (item.talent != null) {
                for (int i=0; i < item.talent.size(); i++) {
                    presenter.seriesList.add(item.talent.get(i).getTargetId());
                    presenter.channelIndexMap.put(item.talent.get(i).getTargetId(), item.talent.get(i));
                }
            }
            if (item.si != null) {
                for (int i=0; i < item.si.size(); i++) {
                    presenter.talentList.add(item.si.get(i).getTargetId());
                    presenter.typeIndexMap.put(item.si.get(i).getTargetId(), item.si.get(i));
                }
            }
            // nothing registered: show the empty layout instead of the list
            if (item.si != null && item.series != null && item.talent != null && item.si.size()==0 && item.series.size()==0 && item.talent.size()==0) {
                // Reached only when all three groups are non-null with size 0; a null group skips
                // this layout.
                FavoriteActivity activity = ((FavoriteDataListener) presenter.view).activity;
                activity.binding.container.setVisibility(View.GONE);
                activity.inflateContent(R.layout.activity_favorite_none);
                FavoriteDataListener listener = ((FavoriteDataListener) presenter.view);
                FavoriteHeader headerView = listener.activity.binding.favoriteHeader;
                if (headerView!=null) {
                    // The header from the newly inflated binding is stored on the activity only
                    // when present, before the header click listeners are set up.
                    listener.activity.headerView=headerView;
                }
                FavoritePresenter.setupHeaderClickListeners(presenter);
                return;
            }
            // urgeEnabled becomes true if any group has at least one item, and nothing in this
            // callback sets it back to false.
            if ((item.series != null && !item.series.isEmpty()) || (item.si != null && !item.si.isEmpty()) || (item.talent != null && !item.talent.isEmpty())) {
                presenter.urgeEnabled=true;
            }
            List<String> bangumis = presenter.bangumiList;
            List<String> series = presenter.seriesList;
            List<String> talents = presenter.talentList;
            if (bangumis!=null || talents!=null || series!=null) {
                // Example: 2 series, 1 talent and 0 si items give registerSizeLimit 2 + 1 + 0 = 3,
                // taken from the list sizes after appending.
                presenter.registerSizeLimit =bangumis.size()+series.size()+talents.size();
            }
        }
        // This point is also reached when item is null, so the delayed task and the program load
        // still run with whatever the lists already hold.
        presenter.handler.postDelayed(presenter.favoriteReceiver, 60000L);
        BangumiLoadCallback callbacks= new BangumiLoadCallback(presenter);
        FavoriteAgent agent = FavoriteAgent.getInstance();
        // pendingItems holds the station keys built by StationFavoriteLoadCallback before this
        // callback was created.
        agent.loadBangumiApiData(presenter.pendingItems, presenter.bangumiList, presenter.seriesList, presenter.talentList, presenter.hasCsp, callbacks);
    }
}
