package jp.co.miletro.ggm.android.model.favorite;

/**
 * Answer of v1/users/{userId}/inheriting; only its HTTP status is used.
 */
public class InheritingStart {
}
