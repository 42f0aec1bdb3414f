/*
 * Reacts to NumberPicker changes inside a SearchGenreSelector, which the layout must be for either
 * active mode. A parent change stores the genre at the new index and reloads the subgenres from
 * its key. A subgenre change only stores the chosen subgenre.
 */
package app.animation;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.dalvavan.gguide.android.widget.SearchGenreSelector;

import app.genre.GenreOption;

public final class GenreValueChangeListener implements NumberPicker.OnValueChangeListener {
    // 0: 親ジャンル / 1: サブジャンル / それ以外: 何もしない
    public final int mode;
    public final LinearLayout layout;
    public GenreValueChangeListener(LinearLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int mode = this.mode;
        LinearLayout layout = this.layout;
        switch (mode) {
            case 0: {
                SearchGenreSelector selector = (SearchGenreSelector) layout;
                // newVal is used directly as a list index, so the picker's range must match
                // genres; the option's second value is the key that updateSubGenres receives.
                selector.selectedGenre = (GenreOption) selector.genres.get(newVal);
                String key = (String) selector.selectedGenre.second;
                selector.updateSubGenres(key);
                break;
            }
            case 1: {
                SearchGenreSelector selector = (SearchGenreSelector) layout;
                // Storing the subgenre triggers nothing else; the genre confirm button reads it
                // later.
                selector.selectedSubGenre = (GenreOption) selector.subGenres.get(newVal);
                break;
            }
            default:
                break;
        }
    }
}
