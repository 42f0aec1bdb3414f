/*
 * Binds the station settings screen's tab layout and view pager into a VisibleStationActivity by
 * id, casting each to its field type.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.dalvavan.gguide.android.R;

import butterknife.internal.Utils;

import jp.co.miletro.ggm.android.widget.StationSettingsTabLayout;

public class VisibleStationActivity_ViewBinding implements Unbinder {
    @UiThread
    public VisibleStationActivity_ViewBinding(VisibleStationActivity visibleStationActivity, View view) {
        // The tab layout must be a StationSettingsTabLayout, not just any tab view, or the cast
        // step throws IllegalStateException; the pager is bound next only if this succeeds.
        visibleStationActivity.mStationSettingsTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mStationSettingsTabLayout'", StationSettingsTabLayout.class);
        visibleStationActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    public void unbind() {
    }
}
