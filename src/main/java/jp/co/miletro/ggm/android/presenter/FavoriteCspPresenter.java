/*
 * Declares an empty presenter type that CspFavoriteBroadcastCallback holds as its owner.
 */
package jp.co.miletro.ggm.android.presenter;

public final class FavoriteCspPresenter {
}
