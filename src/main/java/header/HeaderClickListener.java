package header;

import android.content.Intent;
import android.view.View;

import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;

/**
 * Buttons of the favourites header: kind 0 (edit) opens the edit screen, any other kind
 * (settings) opens the favourite broadcast-type settings, whose result (request 1) makes the
 * favourites screen reload.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final FavoriteHeader header;
    public final int kind;

    public HeaderClickListener(FavoriteHeader header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FavoriteActivity activity = header.activity;
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, FavoriteEditActivity.class));
                return;
            default:
                activity.startActivityForResult(new Intent(activity, FavoriteBroadCastSettingsActivity.class), 1);
                return;
        }
    }
}
