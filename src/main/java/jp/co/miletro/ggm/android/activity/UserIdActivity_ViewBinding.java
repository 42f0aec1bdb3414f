package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvavan.gguide.android.R;

import h.b.a;

/**
 * Binds the panel and the text for the user id screen. Both ids have to be present in the view
 * passed in.
 */
public class UserIdActivity_ViewBinding implements Unbinder {
    @UiThread
    public UserIdActivity_ViewBinding(UserIdActivity userIdActivity, View view) {
        userIdActivity.mUserIdPanel = a.b(view, R.id.user_id_panel, "field 'mUserIdPanel'", LinearLayout.class);
        userIdActivity.mUserIdText = a.b(view, R.id.user_id_text, "field 'mUserIdText'", TextView.class);
    }

    public void unbind() {
    }
}
