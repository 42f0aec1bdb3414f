package jp.co.miletro.ggm.android.model;

import java.io.Serializable;

/**
 * One custom row of the "other" menu: its icon, text and the menu entry it came from. Serializable,
 * as the list travels in the intent that opens AppInfoSettingActivity.
 */
public class AppInfoViewData implements Serializable {
    private String imageUrl;
    private String text;
    private CustomOtherMenu customOtherMenu;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CustomOtherMenu getCustomOtherMenu() {
        return customOtherMenu;
    }

    public void setCustomOtherMenu(CustomOtherMenu customOtherMenu) {
        this.customOtherMenu = customOtherMenu;
    }
}
