/*
 * Holds the program guide settings activity, the startup genre dialog and the genre index selected
 * when that dialog opened, for handling a pick in it.
 */
package jp.co.miletro.ggm.android.activity;

import app.animation.GenreItemListener;
import app.dialog.GenreDialogFragment;

/**
 * 起動時表示設定ダイアログ選択
 */
public final class StartupViewSelectListener implements GenreItemListener {

    public final EpgSettingsActivity activity;
    public final GenreDialogFragment dialog;
    /**
     * Taken from EpgGenreList.getIndex when the dialog was created and never changed afterwards.
     */
    public final int selectedIndex;

    public StartupViewSelectListener(EpgSettingsActivity activity, GenreDialogFragment dialog, int selectedIndex) {
        this.activity = activity;
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
    }


}
