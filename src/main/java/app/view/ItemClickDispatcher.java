/*
 * One click listener shared by several lists, with kind choosing what a row click does and what
 * type target must be. Kinds 4 and any value outside 0 to 4 expect a StoreJumpDialogFragment,
 * kinds 2 and 3 a FavoriteDialogFragment, and kind 1 a FavoriteCsSettingsActivity. The dialog
 * kinds reach the event detail activity's presenter through the dialog's listener and then dismiss
 * the dialog. Kind 1 records a selection, and kind 0 does nothing.
 */
package app.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.delegate.TaggedDelegate;
import app.dialog.FavoriteDialogFragment;
import app.dialog.StoreJumpDialogFragment;

import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteCsSettingsActivity;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Cast on every click according to kind, so a target of the wrong type fails with
     * ClassCastException.
     */
    public final Object target;

    public ItemClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int selectedPosition, long l) {
        Object object = this.target;
        switch (this.kind) {
            // Row 0 proceeds with the activity passed in, row 1 clears the favorite flag, and any
            // row closes the dialog.
            default: {
                if (selectedPosition == 0) {
                    EventDetailActivity activity = ((ActivityFinisher)((StoreJumpDialogFragment)object).okListener).holder.activity;
                    activity.presenter.proceedWith(activity);
                } else if (selectedPosition == 1) {
                    ((ActivityFinisher)((StoreJumpDialogFragment)object).okListener).holder.activity.presenter.isFavorite = Boolean.FALSE;
                }
                ((StoreJumpDialogFragment)object).dismiss();
                break;
            }
            // Same as the default branch except that row 0 calls proceed without an argument.
            case 4: {
                if (selectedPosition == 0) {
                    ((ActivityFinisher)((StoreJumpDialogFragment)object).okListener).holder.activity.presenter.proceed();
                } else if (selectedPosition == 1) {
                    ((ActivityFinisher)((StoreJumpDialogFragment)object).okListener).holder.activity.presenter.isFavorite = Boolean.FALSE;
                }
                ((StoreJumpDialogFragment)object).dismiss();
                break;
            }
            // Row 1 opens the notification settings; row 0 and other rows only close the dialog.
            case 3: {
                if (selectedPosition == 1) {
                    TaggedDelegate delegate = (TaggedDelegate)((FavoriteDialogFragment)object).action;
                    // アプリの通知設定画面を開く
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    FavoriteActivity activity = (FavoriteActivity)delegate.activity;
                    // The standard package extra and the app_package and app_uid pair are both
                    // set, since different platform versions read different keys.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    activity.startActivity(intent);
                } else if (selectedPosition == 2) {
                    ((TaggedDelegate)((FavoriteDialogFragment)object).action).getClass();
                }
                ((FavoriteDialogFragment)object).dismiss();
                break;
            }
            // Row numbers here start at 1: row 1 proceeds, row 2 proceeds with the activity, row 3
            // clears the favorite flag, and row 0 only dismisses.
            case 2: {
                if (selectedPosition == 1) {
                    ((ActivityFinisher)((FavoriteDialogFragment)object).action).holder.activity.presenter.proceed();
                } else if (selectedPosition == 2) {
                    EventDetailActivity activity = ((ActivityFinisher)((FavoriteDialogFragment)object).action).holder.activity;
                    activity.presenter.proceedWith(activity);
                } else if (selectedPosition == 3) {
                    ((ActivityFinisher)((FavoriteDialogFragment)object).action).holder.activity.presenter.isFavorite = Boolean.FALSE;
                }
                ((FavoriteDialogFragment)object).dismiss();
                break;
            }
            // The selected row is stored in the adapter, the activity and the user settings, so
            // list highlight and saved setting match; nothing is dismissed.
            case 1: {
                ((FavoriteCsSettingsActivity)object).csAdapter.selectedIndex = selectedPosition;
                ((FavoriteCsSettingsActivity)object).csAdapter.notifyDataSetChanged();
                UserSettingAgent.getInstance().setShowFavoriteCs(selectedPosition);
                ((FavoriteCsSettingsActivity)object).selectedCsSetting = selectedPosition;
                break;
            }
            // Clicks are ignored for this kind.
            case 0: {
                break;
            }
        }
    }
}
