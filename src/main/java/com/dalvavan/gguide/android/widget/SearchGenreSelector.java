/*
 * A genre search panel with two linked number pickers, one for the genre and one for its
 * sub-genre. The constructor binds the views, loads the genres from resources and fills the first
 * picker, then loads the sub-genres of the first genre. updateSubGenres swaps the second picker's
 * list and resets it to its first entry. initSelection restores an earlier choice and only then
 * installs the value-change listeners. selectedGenre and selectedSubGenre hold the id (first) and
 * label (second) of each choice, and getSearchGenre reports them.
 */
package com.dalvavan.gguide.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBindings;

import app.ad.bridge.MoreInfoViewHolder;

import com.dalvavan.gguide.android.R;

import app.template.TemplateDiffManager;

import java.util.ArrayList;

import app.genre.GenreOption;

import app.animation.GenreSelection;
import app.animation.GenreValueChangeListener;
import app.animation.SearchGenreClickListener;
import app.animation.SearchGenreHideListener;

public class SearchGenreSelector
  extends LinearLayout
{
  /**
   * Binding slots: first is the background view, second the decide button, third the genre picker
   * and fourth the sub-genre picker.
   */
  public final MoreInfoViewHolder binding;
  public final Context context;
  public GenreOption selectedSubGenre;
  /**
   * The list order matches the genre picker, so picker value i means genres.get(i).
   */
  public ArrayList genres;
  public GenreOption selectedGenre;
  /**
   * Set by initSelection; null until then.
   */
  public TemplateDiffManager genreListener;
  public ArrayList subGenres;

  public SearchGenreSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    SearchGenreClickListener genreSelectClickListener = new SearchGenreClickListener(this, 0);
    SearchGenreClickListener backgroundClickListener = new SearchGenreClickListener(this, 1);
    this.context = context;

    LayoutInflater inflater = LayoutInflater.from(context);
    View root = inflater.inflate(R.layout.layout_search_genre_selector, this);
    // Tracks the ID being looked up, so the exception below names the first view that was not
    // found.
    int viewId = R.id.background_view;
    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(root, R.id.background_view);
    if (linearLayout != null) {
      viewId = R.id.decideButton;
      Button decideButton = (Button)ViewBindings.findChildViewById(root, R.id.decideButton);
      if (decideButton != null) {
        viewId = R.id.numPickerGenre;
        MyNumberPicker numPickerGenre = (MyNumberPicker)ViewBindings.findChildViewById(root, R.id.numPickerGenre);
        if (numPickerGenre != null) {
          viewId = R.id.numPickerSubGenre;
          MyNumberPicker numPickerSubGenre = (MyNumberPicker)ViewBindings.findChildViewById(root, R.id.numPickerSubGenre);
          if (numPickerSubGenre != null) {
            // After binding, both pickers block descendant focus, so their text fields cannot
            // take focus.
            this.binding = new MoreInfoViewHolder((LinearLayout)root, linearLayout,decideButton, numPickerGenre, numPickerSubGenre, 6);


            ((MyNumberPicker)this.binding.third).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ((MyNumberPicker)this.binding.fourth).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            ((Button)this.binding.second).setOnClickListener(genreSelectClickListener);
            ((LinearLayout)this.binding.first).setOnClickListener(backgroundClickListener);

            // Loads the genres and selects the first one. get(0) needs the genre array to have at
            // least one usable entry.
            this.genres = loadCategories(R.array.spinner_1st_category_data);
            this.selectedGenre = (GenreOption)this.genres.get(0);

            int size = this.genres.size();
            String[] genreNames = new String[size];
            for (int i = 0; i < this.genres.size(); i++) {
              genreNames[i] = (String)((GenreOption)this.genres.get(i)).second;
            }
            NumberPicker numberPicker = (MyNumberPicker)this.binding.third;
            // The range is collapsed to 0..0 before the labels are swapped. NumberPicker needs the
            // label count to equal max-min+1, so the range is widened to match only after the new
            // labels are set.
            numberPicker.setMinValue(0);
            numberPicker.setMaxValue(0);
            numberPicker.setDisplayedValues(genreNames);
            numberPicker.setMaxValue(size - 1);
            numberPicker.setMinValue(0);
            numberPicker.setValue(0);

            // The sub-genre list is chosen by the genre's label, not by its id.
            updateSubGenres((String)this.selectedGenre.second);
            return;
          }
        }
      }
    }
    // Reached only when a lookup returned null, because the success path returns earlier.
    String missingId = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Null, "-1" or an id that is not found leaves the sub-genre selection unchanged. A match by id
   * (first) updates both the field and the picker position.
   */
  private final void setSubGenreValue(String subGenreId) {
    if ((subGenreId != null) && (!subGenreId.equals("-1"))) {
      for (int i = 0; i < this.subGenres.size(); i++) {
        if (((String)((GenreOption)this.subGenres.get(i)).first).equals(subGenreId)) {
          this.selectedSubGenre = (GenreOption)this.subGenres.get(i);

          ((MyNumberPicker)this.binding.fourth).setValue(i);
          return;
        }
      }
    }
  }

  /**
   * Each entry of the typed array refers to a string array whose element 0 is the id and element 1
   * is the label. Entries that hold no resource id get the default -1 and are skipped.
   */
  public final ArrayList loadCategories(int categoryArrayResId)
  {
    TypedArray typedArray = getResources().obtainTypedArray(categoryArrayResId);
    ArrayList genres = new ArrayList();

    for (int index = 0; index < typedArray.length(); index++)
    {
      int resId = typedArray.getResourceId(index, -1);
      if (resId > -1) {
        String[] genre = getResources().getStringArray(resId);
        // Each referenced string array must have at least two elements.
        genres.add(new GenreOption(genre[0], genre[1]));
      }
    }

    // TypedArray instances must be recycled after use.
    typedArray.recycle();
    return genres;
  }

  public final void updateSubGenres(String selectedGenreName)
  {
    int resId;
    // Maps each known genre label to its sub-genre array. "すべて" and any unknown label both fall
    // back to the not-selected array.
    if (selectedGenreName.equals("ドラマ")) {
      resId = R.array.spinner_2nd_category_drama_data;
    } else {
      if (selectedGenreName.equals("映画")) {
        resId = R.array.spinner_2nd_category_movie_data;
      } else {
        if (selectedGenreName.equals("スポーツ")) {
          resId = R.array.spinner_2nd_category_sports_data;
        } else {
          if (selectedGenreName.equals("音楽")) {
            resId = R.array.spinner_2nd_category_music_data;
          } else {
            if (selectedGenreName.equals("バラエティ")) {
              resId = R.array.spinner_2nd_category_variety_data;
            } else {
              if (selectedGenreName.equals("情報／ワイドショー")) {
                resId = R.array.spinner_2nd_category_info_data;
              } else {
                if (selectedGenreName.equals("ニュース／報道")) {
                  resId = R.array.spinner_2nd_category_news_data;
                } else {
                  if (selectedGenreName.equals("アニメ／特撮")) {
                    resId = R.array.spinner_2nd_category_anime_data;
                  } else {
                    if (selectedGenreName.equals("ドキュメンタリー／教養")) {
                      resId = R.array.spinner_2nd_category_documentary_data;
                    } else {
                      if (selectedGenreName.equals("劇場／公演")) {
                        resId = R.array.spinner_2nd_category_show_data;
                      } else {
                        if (selectedGenreName.equals("趣味／教育")) {
                          resId = R.array.spinner_2nd_category_hobby_data;
                        } else {
                          if (selectedGenreName.equals("福祉")) {
                            resId = R.array.spinner_2nd_category_welfare_data;
                          } else {
                            if (selectedGenreName.equals("すべて")) {
                              resId = R.array.spinner_2nd_category_not_selected_data;
                            } else {
                              resId = R.array.spinner_2nd_category_not_selected_data;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    this.subGenres = loadCategories(resId);
    // Resets the sub-genre selection to the first entry. The picker is also set to 0 below, so the
    // field and the picker stay in step.
    this.selectedSubGenre = (GenreOption)this.subGenres.get(0);

    int count = this.subGenres.size();
    String[] displayValues = new String[count];
    for (int i = 0; i < this.subGenres.size(); i++) {
      displayValues[i] = (String)((GenreOption)this.subGenres.get(i)).second;
    }
    NumberPicker numberPicker = (MyNumberPicker)this.binding.fourth;
    // Example: switching from a ten-entry list (0..9) to one with three entries collapses the
    // range to 0..0, sets the three labels, then widens the range to 0..2. Setting the labels
    // while the range is still 0..9 would leave the count and the range out of step.
    numberPicker.setMinValue(0);
    numberPicker.setMaxValue(0);
    numberPicker.setDisplayedValues(displayValues);
    numberPicker.setMaxValue(count - 1);
    numberPicker.setMinValue(0);
    numberPicker.setValue(0);
  }

  /**
   * Same 300 ms fade as the date selector, applied to the background view; what follows is left to
   * SearchGenreHideListener.
   */
  public final void fadeOut()
  {
    Animation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(300);
    animation.setAnimationListener(new SearchGenreHideListener(this, 1));

    ((LinearLayout)this.binding.first).startAnimation(animation);
  }

  /**
   * genreId must be non-empty when it is not "-1". Its first character plus "0" gives the parent
   * genre id; for example, "31" looks up genre "30".
   */
  public final void initSelection(String genreId, String subGenreId, TemplateDiffManager listener) {
    this.genreListener = listener;

    NumberPicker numberPicker = (MyNumberPicker)this.binding.third;
    if ((genreId != null) && (!genreId.equals("-1"))) {
      String prefix = genreId.substring(0, 1);
      String prefixId = prefix + "0";
      int size = this.genres.size();
      for (int i = 0; i < size; i++) {
        if (((String)((GenreOption)this.genres.get(i)).first).equals(prefixId)) {
          this.selectedGenre = (GenreOption)this.genres.get(i);
          numberPicker.setValue(i);

          // Rebuilds the sub-genre list for the matched genre before setSubGenreValue runs, so the
          // sub-genre id is searched in the right list.
          updateSubGenres((String)this.selectedGenre.second);
          break;
        }
      }
    }
    // Runs even when genreId was null or "-1". In that case the id is searched in the current
    // genre's sub-genre list.
    if (subGenreId != null) {
      setSubGenreValue(subGenreId);
    }

    ((MyNumberPicker)this.binding.third).setOnValueChangedListener(new GenreValueChangeListener(this, 0));

    ((MyNumberPicker)this.binding.fourth).setOnValueChangedListener(new GenreValueChangeListener(this, 1));
  }

  /**
   * The result comes from the tracked selection fields, not from reading the pickers' current
   * values.
   */
  public final GenreSelection getSearchGenre()
  {
    GenreSelection genre = new GenreSelection();

    genre.selectedId = (String)this.selectedGenre.first;

    genre.selectedName = (String)this.selectedGenre.second;

    genre.subId = (String)this.selectedSubGenre.first;

    genre.subName = (String)this.selectedSubGenre.second;

    return genre;
  }
}
