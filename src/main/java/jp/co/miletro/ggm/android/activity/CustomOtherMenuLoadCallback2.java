/*
 * Merges a newly loaded custom menu list into the copy saved through StringUtils and saves the
 * result back. A null incoming list returns at once and leaves the saved copy as it was.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;
import app.ads3.StringUtils;

public final class CustomOtherMenuLoadCallback2 implements VersionInfoAgent.ICustomOtherMenuLoadCallbacks {

    @Override
    public void onLoaded(CustomOtherMenuList customOtherMenuList) {
        if (customOtherMenuList == null)
            return;

        CustomOtherMenuList saved = StringUtils.loadMenu(GGMApplication.instance);

        CustomOtherMenuList merged;
        // When nothing has been saved yet, the incoming list is stored as it is, so add is never
        // called on null.
        if (saved == null)
            merged = customOtherMenuList;
        else
            merged = saved.add(customOtherMenuList);

        StringUtils.saveMenu(GGMApplication.instance, merged);
    }
}
