/*
 * Shows a single-choice list for which CS broadcast type counts as a favorite and writes the
 * choice back when the screen stops. onCreate loads the shared broadcast flags and the saved
 * setting and fills the list from a string-array resource. onStop compares the saved setting with
 * the selected one, then sets the CS and CSP flags, logs a behavior event and stores the flags
 * through UserSettingAgent.
 */
package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import app.favorite.ui.CheckPanelAdapter;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import app.view.ItemClickDispatcher;
import app.tracking.BehaviorLogRecorder;

/**
 * Lets the user choose which CS broadcast type counts as a favorite. The choice is saved and
 * logged only when it differs from the last saved value.
 */
public class FavoriteCsSettingsActivity extends ActivityBase {
    public CheckPanelAdapter csAdapter;
    public ListView csListView;
    public FavoriteBroadCast favoriteBroadCast;
    /**
     * Setting as last persisted, so onStop can tell whether anything changed since then.
     */
    public int initialCsSetting;
    /**
     * Current choice, compared against initialCsSetting in onStop; within this class it is
     * assigned only in onCreate, from the same saved value.
     */
    public int selectedCsSetting;

    static {
        new FavoriteCsSettingsActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_favorite_cs_settings);
        setHeaderTitle(getString(R.string.broadcast_settings_favorite_title));

        favoriteBroadCast = new FavoriteBroadCast();
        // When the application holds a broadcast object, this field refers to that same object, so
        // the flag changes in onStop also alter the application-wide instance.
        favoriteBroadCast = GGMApplication.instance.favoriteBroadcast;
        if (favoriteBroadCast == null) {
            // Fallback when the application has not loaded the flags yet: the flags are taken from
            // the user settings instead.
            favoriteBroadCast = UserSettingAgent.getInstance().isAllFavBroadCast();
        }
        selectedCsSetting = UserSettingAgent.getInstance().getShowFavoriteCs();

        // Adjust the List view.
        csListView = findViewById(R.id.settings_favorite_cs_list_view);
        initialCsSetting = UserSettingAgent.getInstance().getShowFavoriteCs();
        ArrayList<String> csList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.favorite_cs_settings)));
        // The adapter receives the saved setting alongside the labels read from the
        // favorite_cs_settings array.
        csAdapter = new CheckPanelAdapter(getApplicationContext(), initialCsSetting, csList);
        csListView.setAdapter(csAdapter);
        // Single-choice mode keeps at most one row checked at a time.
        csListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        csListView.setOnItemClickListener(new ItemClickDispatcher(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (initialCsSetting != selectedCsSetting) {
            // Favoriteの放送波設定
            switch (selectedCsSetting) {
                case 0:
                    favoriteBroadCast.setCs(true);
                    favoriteBroadCast.setCsp(false);
                    break;
                case 1:
                    favoriteBroadCast.setCsp(true);
                    favoriteBroadCast.setCs(false);
                    break;
                default:
                    favoriteBroadCast.setCsp(false);
                    favoriteBroadCast.setCs(false);
                    break;
            }
            // The textual form of the updated flags is what the log records as csType.
            String broadCastType = favoriteBroadCast.getParseCsList();
            LinkedHashMap<String, String> trackingInfo = b_2.p(
                "category", "event",
                "action", "change_favorite_cs_type");
            trackingInfo.put("csType", broadCastType);

            BehaviorLog behaviorLog = new BehaviorLog("favorite_si_type_settings", trackingInfo);
            BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
            UserSettingAgent.getInstance().setAllFavoriteBroadCast(favoriteBroadCast);
            // Treating the new choice as saved means a later onStop with no further change neither
            // logs nor stores again.
            initialCsSetting = selectedCsSetting;
        }
    }

    @Override
    public final void exitActivity() {
        super.exitActivity();
    }
}
