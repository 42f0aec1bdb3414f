/*
 * Immutable record of a configured item with a key, name, image URL, link and priority.
 */
package app.config;

public final class ConfigItem {
    public final String key;
    public final String name;
    public final String imageUrl;
    public final String link;
    /**
     * Boxed, so the priority may be null, unlike a plain int.
     */
    public final Integer priority;

    public ConfigItem(String key, String name, String imageUrl, String link, Integer priority) {
        this.key = key;
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
        this.priority = priority;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getLink() {
        return link;
    }
}
