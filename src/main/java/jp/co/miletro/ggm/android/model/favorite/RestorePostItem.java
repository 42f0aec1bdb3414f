package jp.co.miletro.ggm.android.model.favorite;

/**
 * Body of POST v1/users/{userId}/restore: the transfer id (user name) and password of the user
 * whose favourites are copied.
 */
public class RestorePostItem {
    private final String uniqueId;
    private final String password;

    public RestorePostItem(String uniqueId, String password) {
        this.uniqueId = uniqueId;
        this.password = password;
    }
}
