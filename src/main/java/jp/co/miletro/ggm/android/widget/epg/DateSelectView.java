/*
 * A dropdown for choosing a date in the program listings. `setValues` takes the dates as
 * `yyyyMMdd` strings and turns each into an index/label pair for a `TvListingDateAdapter`. It also
 * marks the entry that matches today's date in the Tokyo zone. `setCurrent` keeps the selected
 * index both here and in the adapter, so it can be called before or after `setValues`.
 * `animateClose` slides the list upward, and a flag blocks overlapping close animations.
 */
package jp.co.miletro.ggm.android.widget.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ironsource.environment.a;
import com.dalvavan.gguide.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;

import epg.view.AnimationEndVisibilityListener;
import epgview.OnDateChangeListener;

import app.favorite.ui.TvListingDateAdapter;

public class DateSelectView extends LinearLayout {
    /**
     * Both formats are shared statics pinned to Asia/Tokyo, so parsing and formatting agree on the
     * day whatever the device zone. In the display pattern, `E` is the weekday in the default
     * locale.
     */
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("M月 d日 E曜");

    static {
        COMPACT_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        DISPLAY_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    public final Context context;

    public final a binding;

    public TvListingDateAdapter adapter;

    public ViewGroup channelListArea;

    public final DateSelectHolder adapterListener = new DateSelectHolder(this);

    public OnDateChangeListener changeListener;

    public int current;

    public String[] dates;

    public boolean isCloseAnimating;

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_tv_listings_date_select, this);
        LinearLayout rootLayout = (LinearLayout) view;
        RecyclerView selectRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.select_recycler);
        // The layout must contain `select_recycler`. Otherwise construction fails with the missing
        // resource name.
        if (selectRecycler == null) {
            String resourceName = view.getResources().getResourceName(R.id.select_recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        a binding = new a(rootLayout, 22, rootLayout, selectRecycler);
        this.binding = binding;

        ((RecyclerView) binding.f).setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * `isCloseAnimating` is set before the animation starts, so a repeat call returns at once.
     * Nothing in this method clears it.
     */
    public final synchronized void animateClose(boolean notifyChange) {
        if (isCloseAnimating) {
            return;
        }
        isCloseAnimating = true;

        View dateSelectView = (LinearLayout) binding.e;

        // Translates from 0 to minus its own height on the Y axis, which slides the view up by
        // exactly its height over 200 ms.
        Animation animation = new TranslateAnimation(0,
                0,
                0,
                -((LinearLayout) binding.e).getHeight());
        animation.setDuration(200);
        animation.setAnimationListener(new AnimationEndVisibilityListener(this, notifyChange, 0));
        dateSelectView.startAnimation(animation);
    }

    public String[] getDates() {
        return dates;
    }

    public boolean getIsCloseAnimation() {
        return isCloseAnimating;
    }

    public void setChListArea(ViewGroup viewGroup) {
        channelListArea = viewGroup;
    }

    /**
     * If the adapter does not exist yet, the stored `current` is applied when `setValues` creates
     * it.
     */
    public void setCurrent(int i) {
        current = i;
        TvListingDateAdapter datesAdapter = adapter;
        if (datesAdapter != null) {
            datesAdapter.selectedIndex = i;
        }
    }

    public void setOnChangeListener(OnDateChangeListener change) {
        this.changeListener = change;
    }

    public void setValues(String[] dates) {
        this.dates = dates;

        ArrayList pairs = new ArrayList<Pair>();

        // Each pair is (index as text, display label). For a three-date array the keys are "0",
        // "1" and "2". A string that fails to parse keeps its slot with an empty label.
        for (int i = 0; i < this.dates.length; i++) {
            Date date = null;
            try {
                date = COMPACT_DATE_FORMAT.parse(this.dates[i]);
            } catch (ParseException ignored) {
            }

            String formattedString = "";
            if (date != null) {
                formattedString = DISPLAY_DATE_FORMAT.format(date);
            }

            pairs.add(Pair.create(Integer.toString(i), formattedString));
        }

        // A new adapter is built on every call, so the selection must be copied back from
        // `current`.
        adapter = new TvListingDateAdapter(context, pairs, adapterListener);
        TvListingDateAdapter datesAdapter = adapter;
        datesAdapter.selectedIndex = current;

        for (String dateStr : this.dates) {
            try {
                Date date = COMPACT_DATE_FORMAT.parse(dateStr);
                // Formatting now in the Tokyo zone and parsing it back drops the time of day, so
                // the comparison matches on the calendar day alone.
                Date today = COMPACT_DATE_FORMAT.parse(COMPACT_DATE_FORMAT.format(new Date()));

                // Only the first date equal to today is marked. If none matches, `selectedDate` is
                // never set here.
                if (date.compareTo(today) == 0) {
                    datesAdapter.selectedDate = DISPLAY_DATE_FORMAT.format(date);
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        ((RecyclerView) binding.f).setAdapter(datesAdapter);
    }
}
