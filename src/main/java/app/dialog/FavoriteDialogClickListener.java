/*
 * Handles the two buttons of the unregister confirmation built by FavoriteDialogFragment type 2.
 * Each button gets its own instance with a fixed code, and the button index the framework passes
 * in is ignored. Cancel only dismisses the dialog. Any other code reads the CacheBase stored in
 * the fragment's action field and uses its kind to choose talent, SI or series deletion. It then
 * records the list position on the owning FavoriteEditActivity and asks FavoriteAgent to delete
 * the favorite, passing a FavoriteDeleteCallback built from the activity's presenter, a category
 * tag and the displayed item.
 */
package app.dialog;

import android.content.DialogInterface;

import app.delegate.TaggedDelegate;
import cache.CacheBase;
import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;
import jp.co.miletro.ggm.android.presenter.FavoriteDeleteCallback;
import jp.co.miletro.ggm.android.presenter.FavoriteEditPresenter;

public final class FavoriteDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Button codes given to the constructor. onClick treats 0 as cancel and every other value,
     * including 1, as confirm.
     */
    static final int UNREGISTER_NG = 0;
    static final int UNREGISTER_OK = 1;
    public final int which;
    public final FavoriteDialogFragment dialog;
    public FavoriteDialogClickListener(final FavoriteDialogFragment dialog, final int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int button) {
        // The branch comes from the code fixed at construction, not from the button argument, so
        // the positive and negative buttons each need their own listener instance.
        switch (this.which) {
            case UNREGISTER_NG:
                this.dialog.dismiss();
                break;
            default:
                final FavoriteDialogFragment thisDialog = this.dialog;
                // action must be the CacheBase set by showFavoriteDialog; any other type here
                // throws ClassCastException.
                final CacheBase eventController = (CacheBase) thisDialog.action;
                final int favoriteType = eventController.kind;
                // kind 4 selects SI, 5 selects series, and any other value falls to talent; Java
                // still matches 4 and 5 even though the default label comes first. Each kind
                // expects a different holder type (CallbackDispatcher, TaggedDelegate,
                // DateSelectHolder) reached through a differently named field, so a kind paired
                // with the wrong holder fails with ClassCastException.
                switch (favoriteType) {
                    default:
                        final CallbackDispatcher talentPresenter = (CallbackDispatcher) eventController.holder;
                        final FavoriteEditActivity talentActivity =
                                ((FavoriteEditHolder) talentPresenter.target).activity;
                        // The position is stored on the activity before the delete request is
                        // issued, in a separate slot for each category.
                        talentActivity.savedTalentPosition = eventController.position;

                        final String talentUserId = AbstractDecoder.getOrCreateUserId();
                        final String talentFavoriteId = (String) eventController.favoriteId;
                        final DisplayEditFavoriteItem talentDisplayItem =
                                (DisplayEditFavoriteItem) eventController.item;
                        final FavoriteEditPresenter talentPresent = talentActivity.presenter;

                        // The tag TALENT is passed together with the presenter and the displayed
                        // item; the SI and series branches pass SI and SERIES instead.
                        final FavoriteDeleteCallback callback =
                                new FavoriteDeleteCallback(talentPresent, "TALENT", talentDisplayItem);
                        FavoriteAgent.getInstance().deleteFavoriteItem(talentUserId,talentFavoriteId, callback);
                        break;
                    case 4:
                        // Same steps as the talent branch, except that the activity is reached
                        // through the TaggedDelegate's listener field and the position is kept in
                        // savedSiPosition.
                        final TaggedDelegate siPresenter = (TaggedDelegate) eventController.holder;
                        final FavoriteEditActivity siActivity =
                                ((FavoriteEditHolder) siPresenter.listener).activity;
                        siActivity.savedSiPosition = eventController.position;

                        final String siUserId = AbstractDecoder.getOrCreateUserId();
                        final String siFavoriteId = (String) eventController.favoriteId;
                        final DisplayEditFavoriteItem siDisplayItem =
                                (DisplayEditFavoriteItem) eventController.item;
                        final FavoriteEditPresenter siPresent = siActivity.presenter;

                        final FavoriteDeleteCallback siCallback =
                                new FavoriteDeleteCallback(siPresent, "SI", siDisplayItem);
                        FavoriteAgent.getInstance().deleteFavoriteItem(siUserId, siFavoriteId, siCallback);
                        break;
                    case 5:
                        // For series the id variable is named franchiseId, but it is read from the
                        // same favoriteId field as in the other branches.
                        final DateSelectHolder seriesPresenter =
                                (DateSelectHolder) eventController.holder;
                        final FavoriteEditActivity seriesActivity =
                                ((FavoriteEditHolder) seriesPresenter.view).activity;
                        seriesActivity.savedSeriesPosition = eventController.position;

                        final String seriesUserId = AbstractDecoder.getOrCreateUserId();
                        final String franchiseId = (String) eventController.favoriteId;
                        final DisplayEditFavoriteItem seriesDisplayItem =
                                (DisplayEditFavoriteItem) eventController.item;
                        final FavoriteEditPresenter seriesPresent = seriesActivity.presenter;

                        final FavoriteDeleteCallback seriesCallback =
                                new FavoriteDeleteCallback(seriesPresent, "SERIES", seriesDisplayItem);
                        FavoriteAgent.getInstance().deleteFavoriteItem(seriesUserId, franchiseId, seriesCallback);
                        break;
                }
                break;
        }
    }
}
