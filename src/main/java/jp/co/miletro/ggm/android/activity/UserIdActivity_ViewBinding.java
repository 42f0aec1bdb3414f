/*
 * Binds the user id screen's panel and text view into a UserIdActivity, then keeps its own
 * reference to the same text view.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dalvavan.gguide.android.R;

import butterknife.internal.Utils;

public class UserIdActivity_ViewBinding implements Unbinder {
    /** The text view that shows the id, as the copy on long press reads it. */
    public final TextView userIdView;

    @UiThread
    public UserIdActivity_ViewBinding(UserIdActivity userIdActivity, View view) {
        userIdActivity.mUserIdPanel = Utils.findRequiredViewAsType(view, R.id.user_id_panel, "field 'mUserIdPanel'", LinearLayout.class);
        userIdActivity.mUserIdText = Utils.findRequiredViewAsType(view, R.id.user_id_text, "field 'mUserIdText'", TextView.class);
        // Must follow the lookup above, since it copies the field just set; the reference is taken
        // once, so if the activity later replaces mUserIdText, userIdView still points at the
        // original view.
        userIdView = userIdActivity.mUserIdText;
    }

    /**
     * Empty, so userIdView keeps its view.
     */
    public void unbind() {
    }
}
