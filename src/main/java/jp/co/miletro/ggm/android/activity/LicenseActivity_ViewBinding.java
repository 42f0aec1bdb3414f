/*
 * Binds the one RecyclerView with id recycler_view into the license activity's mRecyclerView
 * field, failing with IllegalStateException if the layout lacks it or holds another type there;
 * unbind does nothing.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvavan.gguide.android.R;

import butterknife.internal.Utils;

public class LicenseActivity_ViewBinding implements Unbinder {
    @UiThread
    public LicenseActivity_ViewBinding(LicenseActivity licenseActivity, View view) {
        licenseActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    public void unbind() {
    }
}
