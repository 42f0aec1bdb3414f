package executor;

import android.os.Handler;
import android.os.Looper;

import com.dalvavan.gguide.android.application.GGMApplication;

import app.startup.StartupPresenter;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.fragment.HomeActionRunnable;
import startup.CountdownLatch;

/**
 * Background step of the EPG's favourite marks, picked by kind. Kind 0: makes sure the favourite
 * data is at hand (loads it again when the presenter asks for a fresh load or none was loaded yet)
 * and hands over to HomeActionRunnable kind 1 on the main thread, which reflects it on the guide.
 */
public final class ActionRunnable implements Runnable {
    private static final long LOAD_TIMEOUT_MILLIS = 30000L;

    public final Object latch;
    public final int kind;

    public ActionRunnable(Object latch, int kind) {
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final CountdownLatch countdownLatch = (CountdownLatch) latch;
                final StartupPresenter presenter = (StartupPresenter) countdownLatch.presenter;
                if (presenter.initialized || GGMApplication.instance.favoriteData == null) {
                    FavoriteAgent.getInstance().getFavoriteData(new FavoriteAgent.IFavoriteDataAllCallback() {
                        @Override
                        public void onLoaded(jp.co.miletro.ggm.android.model.favorite.FavoriteData data) {
                            if (data != null) {
                                presenter.favoriteData = data;
                            }
                            countdownLatch.countDown();
                        }
                    });
                    countdownLatch.await(LOAD_TIMEOUT_MILLIS);
                }
                new Handler(Looper.getMainLooper()).post(new HomeActionRunnable(this, 1));
                return;
            }
            default:
                return;
        }
    }
}
