/*
 * Handles the result of a user-setting update started from the startup view selection. On success
 * it asks StationDataAgent to load stations for the genre's SiType, passing a
 * FirstViewEpgStationCallback that points back to this object, and tells the owner's activity to
 * start loading stations. On failure it shows a network error alert instead.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;

import app.guide2.ActionClickListener;
import app.guide2.DialogKeyListener;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenre;

public final class EpgAreaChangeCallback implements UserSettingAgent.IUserSettingAgentUpdateCallbacks {

    public final EpgGenre genre;
    public final StartupViewSelectListener owner;

    public EpgAreaChangeCallback(StartupViewSelectListener owner, EpgGenre genre) {
        super();

        this.owner = owner;
        this.genre = genre;
    }

    @Override
    public final void onUpdated() {
        StationDataAgent agent = StationDataAgent.getInstance();
        SiType siType = genre.getSiType();
        // The station callback reads genre and owner through this reference, so both fields must
        // be set when it runs.
        agent.NewLoadStation(siType, new FirstViewEpgStationCallback(this));
        // This call runs right after the load request is made, not after the request completes.
        this.owner.activity.startLoadStations();
    }

    /**
     * Failure does not request stations or start loading them; the alert is the only result.
     */
    @Override
    public final void onFailed(DEPRECATED_GgmError error) {
        StartupViewSelectListener listener = owner;
        AppCompatActivity activity = listener.activity;
        String message1 = activity.getResources().getString(R.string.error_text_network);
        String message2 = listener.activity.getResources().getString(R.string.error_text_load_data_failed);
        ActionClickListener positiveListener = new ActionClickListener(null, 0);
        DialogKeyListener keyListener = new DialogKeyListener(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GgmDialogTheme);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(message1);
        builder.setMessage(message2);
        builder.setPositiveButton("OK", positiveListener);
        builder.setOnKeyListener(keyListener);
        // setCancelable(true) lets the alert be cancelled as well as closed with OK.
        builder.setCancelable(true);
        builder.create().show();
    }

}
