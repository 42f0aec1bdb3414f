/*
 * Marks one app-info row as clicked, then opens its link. The menu entry is flagged in the
 * adapter's item and, by id, in the stored menu list, which is saved again. Saving happens before
 * the link check, so a row with no link still loses its badge.
 */
package listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.ads3.StringUtils;
import app.consent.ClickListener;
import app.favorite.ui.AppInfoAdapter;
import jp.co.miletro.ggm.android.model.AppInfoViewData;
import jp.co.miletro.ggm.android.model.CustomOtherMenu;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;
import logging.ErrorLogger;

/**
 * Tap on one row of the app-info list: the entry is stored as clicked, which clears its "new"
 * badge, and its link opens.
 */
public final class CountdownLatch implements ClickListener {
    public final AppInfoAdapter adapter;
    public final int position;

    public CountdownLatch(AppInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick() {
        // position must index an AppInfoViewData in adapter.items, or the cast fails.
        CustomOtherMenu menu = ((AppInfoViewData) adapter.items.get(position)).getCustomOtherMenu();
        menu.setClicked(true);
        // The stored list is reloaded here so that the clicked state outlives this adapter's
        // items.
        CustomOtherMenuList stored = StringUtils.loadCustomOtherMenus(adapter.context);
        stored.setClicked(menu.getId());
        StringUtils.saveMenu(adapter.context, stored);

        String url = menu.getLinkUrl();
        // With a null or empty link the click is still recorded, but nothing opens.
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
