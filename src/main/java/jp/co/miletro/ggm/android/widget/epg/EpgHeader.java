/*
 * The EPG screen header. It shows the current date and genre, controls for the previous and next
 * day, and opens the date and genre dropdown panels. `bind` takes a `ScheduleDates` and a genre
 * and fills in the header text. `updateDayNavigation` then shows or hides the day controls from
 * `currentIndex`. `applyState` is the entry point when the date changes: it rebinds, closes any
 * open panels, and asks the EPG screen's presenter to reload. Click handling goes to
 * `HeaderClickListener` instances numbered 0 to 3, one per touch target. The date and genre held
 * here are shared with that reload.
 */
package jp.co.miletro.ggm.android.widget.epg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ad.bridge.BridgeHandler;

import app.guide.ScheduleDates;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.j_2;
import com.dalvavan.gguide.android.R;

import java.util.Calendar;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;

import epg.view.HeaderClickListener;
import epg.view.EpgViewListener;

import app.delegate.TaggedDelegate;

import ad.AppUtils;

public class EpgHeader extends LinearLayout {
    /**
     * Must be set before `updateDayNavigation` runs, which reads `currentIndex` and `dates` from
     * it.
     */
    public ScheduleDates state;

    public DateSelectView dateSelectView;

    public GenreSelectView genreSelectView;

    public EpgViewListener headerActionListener;

    public Activity activity;

    public final j_2 binding;

    public final Context context;

    public EpgGenreCore genre;

    /**
     * Starts true and is cleared once `applyState` has handed the new dates to a listener.
     */
    public boolean pendingRefresh = true;

    public final FirebaseAnalytics analytics;

    public final CallbackDispatcher genreChangeListener = new CallbackDispatcher(this, 11);

    public final TaggedDelegate dateChangeListener = new TaggedDelegate(this, 13);

    public EpgHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The four numbers pick the action each listener performs: genre panel, date panel, and
        // the two controls wired below.
        HeaderClickListener genreHeaderAreaClickAction = new HeaderClickListener(this, 0);
        HeaderClickListener dateSelectClickListener = new HeaderClickListener(this, 1);
        HeaderClickListener downArrow = new HeaderClickListener(this, 2);
        HeaderClickListener upArrow = new HeaderClickListener(this, 3);

        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_epg_header, this);

        // 見つからなかったViewのIDを例外メッセージに使う
        int missingId = R.id.date_arrow_icon;
        ImageView dateArrowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.date_arrow_icon);
        if (dateArrowIcon != null) {
            missingId = R.id.date_panel;
            LinearLayout datePanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.date_panel);
            if (datePanel != null) {
                missingId = R.id.date_text;
                TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.date_text);
                if (dateText != null) {
                    missingId = R.id.genre_arrow_icon;
                    ImageView genreArrowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.genre_arrow_icon);
                    if (genreArrowIcon != null) {
                        missingId = R.id.genre_panel;
                        LinearLayout genrePanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.genre_panel);
                        if (genrePanel != null) {
                            missingId = R.id.genre_text;
                            TextView genreText = (TextView) ViewBindings.findChildViewById(view, R.id.genre_text);
                            if (genreText != null) {
                                missingId = R.id.next_day_text;
                                TextView nextDayText = (TextView) ViewBindings.findChildViewById(view, R.id.next_day_text);
                                if (nextDayText != null) {
                                    missingId = R.id.previous_day_text;
                                    TextView previousDayText = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.previous_day_text);
                                    if (previousDayText != null) {
                                        missingId = R.id.sky_text;
                                        TextView skyText = (TextView) ViewBindings.findChildViewById(view, R.id.sky_text);
                                        if (skyText != null) {
                                            // The binding is built only once every required view
                                            // has been found. Each successful lookup advances
                                            // `missingId`, so the exception below names the first
                                            // view that is absent.
                                            j_2 binding = new j_2((LinearLayout) view, dateArrowIcon, datePanel, dateText,
                                                    genreArrowIcon, genrePanel, genreText, nextDayText, previousDayText,
                                                    skyText, 3);
                                            this.binding = binding;

                                            genrePanel.setOnClickListener(genreHeaderAreaClickAction);
                                            ((LinearLayout) binding.f).setOnClickListener(dateSelectClickListener);
                                            previousDayText.setOnClickListener(downArrow);
                                            ((TextView) binding.k).setOnClickListener(upArrow);

                                            analytics = FirebaseAnalytics.getInstance(context);
                                            // This return is the only way out of the constructor
                                            // without reaching the throw.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Closes both panels and refreshes the day controls whether or not a listener is set. A
     * listener must be a `BridgeHandler` whose target is an `EpgActivity`, or the casts fail.
     */
    public static void applyState(EpgHeader header, ScheduleDates indices) {
        header.state = indices;
        header.bind(indices, header.genre);
        header.resetPanels();
        header.updateDayNavigation();
        EpgViewListener listener = header.headerActionListener;
        if (listener != null) {
            header.pendingRefresh = false;
            ScheduleDates currentDates = header.state;
            BridgeHandler bridgeHandler = (BridgeHandler) listener;
            EpgActivity activity = (EpgActivity) bridgeHandler.target;
            EpgPresenter presenter = activity.presenter;
            presenter.dateParams = currentDates;
            // The presenter gets the new dates before `load` is called, so the reload uses them.
            // `latteView` is cleared only after `load` has been requested.
            presenter.load(activity, true);
            ((EpgActivity) bridgeHandler.target).latteView = null;
        }
    }

    private String getFromScreen() {
        Intent extraIntent;
        Activity activity = this.activity;
        // Returns null when no activity is attached or it has no intent. Otherwise it returns the
        // `OLD_LOG_FROM_SCREEN` extra, which may also be absent.
        return (activity == null || (extraIntent = activity.getIntent()) == null) ? null : extraIntent.getStringExtra("OLD_LOG_FROM_SCREEN");
    }

    /**
     * Static access to the private lookup, for callers that hold only a header reference.
     */
    public static String fromScreenOf(EpgHeader header) {
        return header.getFromScreen();
    }

    public final void bind(ScheduleDates dateParams, EpgGenreCore genre) {
        this.state = dateParams;
        this.genre = genre;

        String currentDate = dateParams.getCurrentDate();
        // The current date must be at least 8 characters of digits in `yyyyMMdd` order, or
        // `substring`/`parseInt` throws. A month field of "03" parses to 3 and is passed to
        // `Calendar` as 2, because its months start at zero.
        int year = Integer.parseInt(currentDate.substring(0, 4));
        int month = Integer.parseInt(currentDate.substring(4, 6));
        int day = Integer.parseInt(currentDate.substring(6, 8));

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        calendar.set(year, month - 1, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        String titleString = String.format("%s月 %s日 %s", String.valueOf(month), String.valueOf(day), AppUtils.dayOfWeekLabel(dayOfWeek));
        j_2 binding = this.binding;
        ((TextView) binding.g).setText(titleString);

        // The genre is resolved to its `EpgGenre`, whose SI type decides the header layout below.
        EpgGenre epgGenre = GgmGroupAgent.getInstance().getEpgGenre(genre);

        SiType siType = epgGenre.getSiType();
        // CS types show `m` with the type name and shrink `j` from 15 to 12. Other types set `m`
        // to GONE, so it takes no space.
        if (siType.isCsSiType()) {
            ((TextView) binding.m).setVisibility(View.VISIBLE);
            ((TextView) binding.m).setText(siType.getName());
            ((TextView) binding.j).setTextSize(12.0f);
        } else {
            ((TextView) binding.m).setVisibility(View.GONE);
            ((TextView) binding.j).setTextSize(15.0f);
        }
        ((TextView) binding.j).setText(epgGenre.getName());

        updateDayNavigation();
    }

    /**
     * Panels are closed without notifying the date listener (`false`), and only if they are
     * currently visible. Both arrow icons and all three texts then return to their default
     * drawable and color.
     */
    public final void resetPanels() {
        View genreView = this.genreSelectView;
        if (genreView != null
                && genreView.getVisibility() == View.VISIBLE) {
            this.genreSelectView.animateClose(false);
        }
        View dateView = this.dateSelectView;
        if (dateView != null
                && dateView.getVisibility() == View.VISIBLE) {
            this.dateSelectView.animateClose(false);
        }
        j_2 binding = this.binding;
        ((ImageView) binding.h).setImageResource(R.drawable.header_arrow_down_icon);
        ((TextView) binding.m).setTextColor(getResources().getColor(R.color.header_text));
        ((TextView) binding.j).setTextColor(getResources().getColor(R.color.header_text));
        ((ImageView) binding.e).setImageResource(R.drawable.header_arrow_down_icon);
        ((TextView) binding.g).setTextColor(getResources().getColor(R.color.header_text));
    }

    public final void updateDayNavigation() {
        boolean hasNextDay = true;
        // `INVISIBLE` rather than `GONE` keeps each control's space, so the header does not shift.
        // Example: with 7 dates, index 0 hides the earlier-day control and index 6 hides the
        // later-day control.
        boolean hasPrevDay = this.state.currentIndex > 0;
        j_2 binding = this.binding;
        if (hasPrevDay) {
            ((TextView) binding.l).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.l).setVisibility(View.INVISIBLE);
        }
        if (this.state.currentIndex >= this.state.dates.length - 1) {
            hasNextDay = false;
        }
        if (hasNextDay) {
            ((TextView) binding.k).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.k).setVisibility(View.INVISIBLE);
        }
    }

    public void setOnHeaderActionListener(EpgViewListener listener) {
        this.headerActionListener = listener;
    }
}
