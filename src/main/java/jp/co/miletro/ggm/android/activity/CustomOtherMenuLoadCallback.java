/*
 * Receives the custom "other" menu list and turns it into the settings screen's icon rows. Menus
 * that have an icon URL and whose open and close dates bracket the value in now are wrapped as
 * AppInfoViewData and stored on the activity. That list is then matched by ID against the menus
 * loaded from storage to set hasNewCustomMenu, and the activity's menu area and view are
 * refreshed. When a parent listener is present, its activity's menu layout is hidden or updated
 * depending on whether its list is empty.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;

import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.AppInfoViewData;
import jp.co.miletro.ggm.android.model.CustomOtherMenu;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;

public final class CustomOtherMenuLoadCallback implements
        VersionInfoAgent.ICustomOtherMenuLoadCallbacks {
    public final SettingsActivity activity;
    public final SettingsItemClickListener parentListener;

    public CustomOtherMenuLoadCallback(SettingsActivity activity, SettingsItemClickListener listener) {
        this.activity = activity;
        this.parentListener = listener;
    }

    @Override
    public void onLoaded(CustomOtherMenuList appInfoList) {
        // A null list skips the rebuild and leaves the activity's previous appInfoViewDataList and
        // flag as they were. The parent listener block below still runs.
        if(appInfoList != null) {
            // 公開期間内でアイコンのあるメニューだけを表示対象にする
            ArrayList<AppInfoViewData> viewDataList = new ArrayList<>();
            long now = com.mbridge.msdk.foundation.b.a.b_2.b();
            for (CustomOtherMenu menu : appInfoList) {
                if (menu.getIconImageUrl() == null) {
                    continue;
                }
                Date openDate = menu.getOpenDate();
                // Both dates are required and both bounds are inclusive, so a menu missing either
                // date is never shown. Example: with openDate 100 and closeDate 200, a now of 100
                // or 200 passes and 201 does not.
                if (openDate != null && now >= openDate.getTime()) {
                    Date closeDate = menu.getCloseDate();
                    if (closeDate != null && now <= closeDate.getTime()) {
                        AppInfoViewData data = new AppInfoViewData();
                        data.setImageUrl(menu.getIconImageUrl());
                        data.setText(menu.getTitle());
                        data.setCustomOtherMenu(menu);
                        viewDataList.add(data);
                    }
                }
            }
            // The list is replaced even when empty, so an earlier list never survives a load that
            // filters everything out.
            activity.appInfoViewDataList = viewDataList;
            AbstractCollection<CustomOtherMenu> adList = StringUtils.loadCustomOtherMenus(GGMApplication.instance.getApplicationContext());
            if (activity.appInfoViewDataList.size() != 0) {
                menus:
                for (int i = 0; i < activity.appInfoViewDataList.size(); i++) {
                    // The flag only changes on an ID match against the stored menus. With no match
                    // or an empty list, it keeps its previous value. The first untapped match sets
                    // it and ends the check, so it stays set while any open menu is untapped.
                    final String id = activity.appInfoViewDataList.get(i).getCustomOtherMenu().getId();
                    for (CustomOtherMenu ad : adList) {
                        if (id.equals(ad.getId())) {
                            if (!ad.isClicked()) {
                                // 未クリックあり
                                activity.hasNewCustomMenu = true;
                                break menus;
                            } else {
                                // クリック済み
                                activity.hasNewCustomMenu = false;
                            }
                        }
                    }
                }
            }
            SettingsActivity.updateCustomMenu(activity);
            activity.refreshView();
        }

        // The parent listener's activity is handled on its own. A null or empty list there hides
        // its custom menu layout with GONE; otherwise its custom menu is updated.
        if (parentListener != null) {
            if (parentListener.activity.appInfoViewDataList == null || parentListener.activity.appInfoViewDataList.size() == 0) {
                parentListener.activity.customMenuLayout.setVisibility(View.GONE);
            } else {
                SettingsActivity.updateCustomMenu(parentListener.activity);
            }
        }
    }

}
