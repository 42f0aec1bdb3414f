package jp.co.miletro.ggm.android.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.decode.util.AbstractDecoder;
import app.user.AppUtils;

/**
 * Long press that copies an id to the clipboard: kind 0 (EPG screen) the app's user id, any other
 * kind (favourite transfer screens) the unique id (user name) shown there.
 */
public final class UserIdCopyLongClickListener implements View.OnLongClickListener {
    public final Activity activity;
    public final int kind;

    public UserIdCopyLongClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        String id = kind == 0 ? AbstractDecoder.getOrCreateUserId() : AppUtils.getUserName(activity);
        if (id != null) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("id", id));
        }
        return true;
    }
}
