package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.decode.util.AbstractDecoder;

/**
 * Shows the app's user id. A long press on the panel copies it to the clipboard.
 */
public class UserIdActivity extends ActivityBase {
    public LinearLayout mUserIdPanel;
    public TextView mUserIdText;
    public UserIdActivity_ViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_user_id);
        setHeaderTitle(getString(R.string.settings_user_id_title));
        binding = new UserIdActivity_ViewBinding(this, findViewById(R.id.content_layout));
        mUserIdText.setText(AbstractDecoder.getOrCreateUserId());
        // Any kind above 3 is the user id screen's copy.
        mUserIdPanel.setOnLongClickListener(new UniqueIdLongClickListener(this, 4));
    }
}
