/*
 * Handles the confirm and cancel buttons of a SearchGenreSelector, and each button fades the
 * selector out. On confirm, when a listener is set and both genre and subgenre are chosen, it
 * writes a label to the SearchActivity's genre button. That activity is the payload of the
 * genreListener.
 */
package app.animation;

import android.view.View;
import android.widget.Button;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.widget.SearchGenreSelector;

import app.template.TemplateDiffManager;

public final class SearchGenreClickListener implements View.OnClickListener {
    // 0: 決定 / それ以外: キャンセル
    public final int mode;
    public final SearchGenreSelector selector;
    public SearchGenreClickListener(SearchGenreSelector selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        SearchGenreSelector selector = this.selector;
        switch (mode) {
            case 0: {
                selector.fadeOut();
                Object listener = selector.genreListener;
                // The button text changes only when the listener and both selections exist;
                // otherwise confirm just fades out.
                if (listener != null && selector.selectedGenre != null && selector.selectedSubGenre != null) {
                    TemplateDiffManager listener2 = selector.genreListener;
                    java.lang.Object payload = listener2.payload;
                    SearchActivity a = (SearchActivity) payload;
                    String subGenre = (String) selector.selectedSubGenre.second;
                    String genre = (String) selector.selectedGenre.second;
                    // サブジャンル優先、どちらも「すべて」なら未選択表示
                    boolean equals = "すべて".equals(subGenre);
                    if (!equals) {
                        Button genreBtn = a.binding.genreButton;
                        genreBtn.setText(subGenre);
                    } else {
                        boolean genreEqual = "すべて".equals(genre);
                        if (!genreEqual) {
                            Button genreBtn = a.binding.genreButton;
                            genreBtn.setText(genre);
                        } else {
                            Button genreBtn = a.binding.genreButton;
                            String notSelected = a.getString(R.string.genre_not_selected);
                            genreBtn.setText(notSelected);
                        }
                    }
                }
                break;
            }
            default:
                selector.fadeOut();
        }
    }
}
