package app.holder;

import android.content.Intent;
import android.net.Uri;

import app.dialog.DismissCallback2;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;

/**
 * Answer to the EPG screen's update dialog (kind 19): OK opens the store page of the new version,
 * and either answer closes the EPG screen, which cannot go on without the update.
 */
public final class ConnectionHolder implements DismissCallback2 {
    public final EpgActivityHolder holder;
    public final String url;
    public final int kind;

    public ConnectionHolder(EpgActivityHolder holder, String url, int kind) {
        this.holder = holder;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onDismissed() {
        EpgActivity activity = holder.activity;
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        activity.finish();
    }

    @Override
    public void onCanceled() {
        holder.activity.finish();
    }
}
