/*
 * Handles a tap on one row of the program guide settings menu, choosing the action from the row
 * index fixed at construction. Row 0 refreshes the activity's areaCode and opens a single-choice
 * area dialog, with an EpgSettingsDialogListener on the items and on each button, each given a
 * different mode number. Row 1 opens CustomLatteSettingActivity with a slide transition. Any other
 * index opens a genre dialog for the startup view, and the dialog's fields are all set before it
 * is shown.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;

import app.consent.ClickListener;
import app.dialog.GenreDialogFragment;
import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.EpgGenreList;

public final class EpgSettingsMenuClickListener implements ClickListener {

    public final EpgSettingsActivity activity;
    /**
     * Row position in the menu: 0 is the area dialog, 1 is CustomLatteSettingActivity, and every
     * other value is the startup genre dialog.
     */
    public final int menuIndex;

    public EpgSettingsMenuClickListener(EpgSettingsActivity activity, int menuIndex) {
        this.menuIndex = menuIndex;
        this.activity = activity;
    }

    /**
     * 設定
     */
    @Override
    public void onClick() {
        final EpgSettingsActivity activity = this.activity;
            switch (this.menuIndex) {
                // areaCode is reloaded from stored settings before the dialog is built, so the
                // checked row matches the saved area rather than a stale value.
                case 0:
                    // エリア設定
                    activity.areaCode = EpgUtils.getAreaCode(activity);
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            activity, R.style.GgmDialogTheme);
                    builder.setTitle(R.string.dialog_area_code_title);
                    // areaCode is used as the checked row index into ggm_area_name, so the stored
                    // value and that array must stay in the same order.
                    builder.setSingleChoiceItems(
                            activity.getResources().getStringArray(R.array.ggm_area_name),
                            activity.areaCode, new EpgSettingsDialogListener(activity, 2));
                    // Item taps use mode 2, OK uses mode 3 and cancel uses mode 0;
                    // EpgSettingsDialogListener decides what each mode does.
                    builder.setPositiveButton(R.string.dialog_ok,
                            new EpgSettingsDialogListener(activity, 3));
                    builder.setNegativeButton(R.string.dialog_cancel,
                            new EpgSettingsDialogListener(activity, 0));
                    builder.show();
                    break;
                case 1:
                    // LATTE 設定
                    final Intent intent = new Intent(activity, CustomLatteSettingActivity.class);
                    activity.startActivity(intent);
                    // overridePendingTransition has to come right after startActivity to change
                    // the animation of that transition.
                    activity.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_scale_fade_out);
                    break;
                default:
                    // 起動時表示設定
                    final boolean csUserTypePremiumStation = UserSettingAgent.getInstance().isCsSiTypePremium();
                    // The offered genres depend on the premium CS setting, and getIndex maps the
                    // saved startup genre to its position in that list.
                    final EpgGenreList genreList = GgmGroupAgent.getInstance().getEpgGenreList(csUserTypePremiumStation);
                    final int selectedIndex = genreList.getIndex(UserSettingAgent.getInstance().getStartupEpgGenreCore());
                    final GenreDialogFragment dialog = new GenreDialogFragment();
                    dialog.genres = genreList;
                    dialog.selectedIndex = selectedIndex;
                    // The same starting index goes to both the dialog and its listener, so the
                    // listener knows which entry was selected when the dialog opened.
                    dialog.listener = new StartupViewSelectListener(
                            activity, dialog, selectedIndex);
                    dialog.show(activity.getFragmentManager(), "startup_view");
                    break;
            }
        }

}
