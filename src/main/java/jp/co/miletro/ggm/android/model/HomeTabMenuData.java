package jp.co.miletro.ggm.android.model;

/**
 * One home tab from v1/home_tabs: its title, view name ("top", "news"...) and page URL.
 */
public class HomeTabMenuData {
    public String title;
    public String view;
    public String url;
}
