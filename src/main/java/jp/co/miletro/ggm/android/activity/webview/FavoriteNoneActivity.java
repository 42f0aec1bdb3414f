/*
 * Shows a fixed "no favorites" screen under the heading お気に入り; a new intent only replaces the
 * stored intent and sets the title again, without inflating the layout again.
 */
package jp.co.miletro.ggm.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

public class FavoriteNoneActivity extends ActivityBase {

        /*
     * ==================================================
     * Activity events
     * ==================================================
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent();
        this.setHeaderTitle("お気に入り");
        this.inflateContent(R.layout.activity_favorite_none);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        this.setIntent(intent);
        this.setHeaderTitle("お気に入り");
    }
}
