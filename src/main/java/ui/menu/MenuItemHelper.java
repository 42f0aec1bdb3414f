/*
 * Static helpers that forward a content description or tooltip to a support menu item and return
 * whatever its setter returns.
 */
package ui.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public abstract class MenuItemHelper {
    public static MenuItem setItemContentDescription(SupportMenuItem item, CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    public static MenuItem setItemTooltip(SupportMenuItem item, CharSequence tooltip) {
        return item.setTooltipText(tooltip);
    }
}
