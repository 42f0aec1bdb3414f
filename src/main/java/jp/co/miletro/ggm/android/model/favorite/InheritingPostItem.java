package jp.co.miletro.ggm.android.model.favorite;

/**
 * Body of POST v1/users/{userId}/inheriting: the transfer password to set.
 */
public class InheritingPostItem {
    private final String password;

    public InheritingPostItem(String password) {
        this.password = password;
    }
}
