package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;

import app.dialog.FavoriteDialogFragment;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;

/**
 * Logo screen for a start without a network. It offers the area-broadcast pages kept on the device:
 * yes opens the page of the user's area (CallbackDispatcher.loadPage), no closes the app.
 */
public class LogoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The pages come from the bundled asset until a download has replaced them.
        if (!OfflineFileAgent.getInstance().hasHtml())
            OfflineFileAgent.getInstance().extractHtmlFromAsset();
        // Type 1: onCanceled finishes this screen.
        FavoriteDialogFragment.showOfflineDialog(this, new CallbackDispatcher(this, 1));
    }
}
