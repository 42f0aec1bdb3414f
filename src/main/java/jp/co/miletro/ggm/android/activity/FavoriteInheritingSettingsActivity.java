/*
 * Shows the user's transfer identifier and how many station, series and talent favorites exist,
 * with buttons to start transferring or restoring favorites. On each start it uses the locally
 * known user name when there is one and fills the views from the application's favorite data.
 * Otherwise it requests the user settings by user id and passes the result to a callback that
 * receives this activity.
 */
package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.decode.util.AbstractDecoder;
import app.user.AppUtils;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;

/*
 * お気に入りデータ引き継ぎ設定画面
 */
public class FavoriteInheritingSettingsActivity extends ActivityBase {

    /**
     * Counts stay 0 when the application has no favorite data or that data holds no lists.
     */
    public int siCount = 0;
    public int seriesCount = 0;
    public int talentCount = 0;
    public TextView uniqueIdView;
    public TextView siCountView;
    public TextView seriesCountView;
    public TextView talentCountView;
    public Button inheritingStartButton;
    public Button restoreStartButton;

    /**
     * Holds the name from AppUtils.getUserName when one is available; updateCounts shows whatever
     * value it holds.
     */
    public String uniqueId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_favorite_inheriting_settings);
        setHeaderTitle(getString(R.string.other_menu_favorite_inheriting_title));

        uniqueIdView = findViewById(R.id.favorite_inheriting_unique_id);
        siCountView = findViewById(R.id.favorite_inheriting_si_count);
        seriesCountView = findViewById(R.id.favorite_inheriting_series_count);
        talentCountView = findViewById(R.id.favorite_inheriting_talent_count);
        inheritingStartButton = findViewById(R.id.inheriting_start_button);
        // adjust the button click listener.
        inheritingStartButton.setOnClickListener(inheritingClickListener);
        restoreStartButton = findViewById(R.id.restore_start_button);
        // adjust the button click listener.
        restoreStartButton.setOnClickListener(restoreClickListener);

        // Long-pressing the identifier is handled by a listener that receives this activity.
        uniqueIdView.setOnLongClickListener(new UniqueIdLongClickListener(this, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();

        //  引き継ぎに必要なユーザ情報を取得, 受領後、画面に設定
        String userName = AppUtils.getUserName(this);
        // With a locally known name the views are filled at once; otherwise nothing is shown here,
        // and the request below carries the user id together with a callback for this activity.
        if (userName != null) {
            uniqueId = userName;
            updateCounts();
        } else {
            UserSettingAgent.getInstance().getUsersSetting(AbstractDecoder.getOrCreateUserId(), new FavoriteInheritingUserLoadCallback(this));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    /**
     * Counts are the sizes of the si, series and talent lists in the application-wide favorite
     * data; all four views are then refreshed, including the identifier.
     */
    public final void updateCounts() {
        // お気に入りリスト件数を取得
        final FavoriteData favoriteData = GGMApplication.instance.favoriteData;
        if (favoriteData != null) {
            if (favoriteData.getFavoriteData() != null) {
                siCount = favoriteData.getFavoriteData().si.size();
                seriesCount = favoriteData.getFavoriteData().series.size();
                talentCount = favoriteData.getFavoriteData().talent.size();
            }
        }

        uniqueIdView.setText(uniqueId);
        siCountView.setText(String.valueOf(siCount));
        seriesCountView.setText(String.valueOf(seriesCount));
        talentCountView.setText(String.valueOf(talentCount));

    }

    /**
     * These field initializers run when the activity is constructed, before onCreate, so both
     * listeners already exist when the buttons receive them; index 0 is attached to the transfer
     * button and 1 to the restore button.
     */
    public final FavoriteInheritingClickListener inheritingClickListener = new FavoriteInheritingClickListener(this, 0);
    public final FavoriteInheritingClickListener restoreClickListener = new FavoriteInheritingClickListener(this, 1);
}
