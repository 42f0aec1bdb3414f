/*
 * Builds the talent events panel: a date line, a TV and a radiko tab, and one recycler whose
 * adapter TalentEventTabListener swaps when a tab is picked. The constructor inflates the layout
 * and creates both custom tabs tagged with TabItemType, selecting TV first. It also computes the
 * two date range strings once, in Tokyo time. Event lists, adapters and the callback listener are
 * assigned from outside and read later by the tab listener.
 */
package jp.co.miletro.ggm.android.widget.talent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ad.bridge.MoreInfoViewHolder;

import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.activity.TalentDetailCallbacks;

import app.favorite.ui.TalentProgramsAdapter;
import app.favorite.ui.TalentProgramAdapter;

public class TalentEventView extends LinearLayout {
    /**
     * Shared by all instances; the pattern gives month and day with no leading zeros, followed by
     * Japanese month and day marks.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("M月d日");

    static {
        // Fixes formatting to Tokyo time whatever the device zone is.
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    /**
     * The order matters because the tab listener switches on ordinal, 0 for TV and 1 for RADIKO.
     */
    public enum TabItemType {
        TV, RADIKO
    }

    public final Context context;
    public final MoreInfoViewHolder binding;
    public final TalentEventTabListener tabSelectedListener = new TalentEventTabListener(this);

    /**
     * Fixed at construction, so a view kept across midnight still shows the ranges of the day it
     * was built.
     */
    public final String tvDateRange;
    public final String radikoDateRange;

    /**
     * Null until assigned; a null adapter makes the tab listener show the empty view instead of
     * the list.
     */
    public List tvEvents;
    public TalentProgramsAdapter tvAdapter;
    public List radikoEvents;
    public TalentProgramAdapter radikoAdapter;
    public TalentDetailCallbacks listener;

    public TalentEventView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_talent_events, this);
        LinearLayout linearLayout = (LinearLayout)root;
        // id names the view being looked up, for the exception at the end.
        int id = R.id.bottom_space;
        View bottomSpace = ViewBindings.findChildViewById(root, R.id.bottom_space);
        if (bottomSpace != null) {
            id = R.id.date_text;
            TextView dateText = (TextView) ViewBindings.findChildViewById(root, R.id.date_text);
            if (dateText != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tab_layout);
                if (tabLayout != null) {
                    id = R.id.talent_events_recycler;
                    RecyclerView talentEventsRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.talent_events_recycler);
                    if (talentEventsRecycler != null) {

                        binding = new MoreInfoViewHolder(linearLayout, bottomSpace, dateText, tabLayout, talentEventsRecycler, 9);
                        TabLayout tabs = (TabLayout) binding.third;
                        TabLayout.Tab radikoTab = null;
                        TabLayout.Tab tvTab;
                        if (tabs != null) {
                            View tabView = LayoutInflater.from(context)
                                    .inflate(R.layout.layout_talent_events_tab_left, (TabLayout) binding.third, false);
                            ((TextView) tabView.findViewById(R.id.tabItemText)).setText("テレビ");
                            tvTab = ((TabLayout) binding.third).newTab().setCustomView(tabView);
                        } else {
                            tvTab = null;
                        }
                        // This tag is what TalentEventTabListener reads to choose the TV branch.
                        tvTab.setTag(TabItemType.TV);

                        if (binding.third != null) {
                            View tabView = LayoutInflater.from(context)
                                    .inflate(R.layout.layout_talent_events_tab_right, (TabLayout) binding.third, false);
                            ((TextView) tabView.findViewById(R.id.tabItemText)).setText("radiko");
                            radikoTab = ((TabLayout) binding.third).newTab().setCustomView(tabView);
                        }

                        // Tabs are added TV first, then radiko, so setTabTitle index 0 is TV and 1
                        // is radiko.
                        radikoTab.setTag(TabItemType.RADIKO);
                        ((TabLayout) binding.third).addTab(tvTab);
                        ((TabLayout) binding.third).addTab(radikoTab);
                        // TV starts as the selected tab.
                        tvTab.select();

                        // The calendar steps by -7, +7, +6 and +1 days from now, giving today-7,
                        // today, today+6 and today+7. TV shows today to today+7, and radiko shows
                        // today-7 to today+6.
                        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
                        calendar.setTime(new Date());
                        calendar.add(Calendar.DATE, -7);
                        String start = DATE_FORMAT.format(calendar.getTime());
                        calendar.add(Calendar.DATE, 7);
                        String first = DATE_FORMAT.format(calendar.getTime());
                        calendar.add(Calendar.DATE, 6);
                        String last = DATE_FORMAT.format(calendar.getTime());
                        calendar.add(Calendar.DATE, 1);
                        String end = DATE_FORMAT.format(calendar.getTime());
                        tvDateRange = first + " - " + end;
                        radikoDateRange = start + " - " + last;

                        ((RecyclerView) binding.fourth).setHasFixedSize(false);
                        ((RecyclerView) binding.fourth).setLayoutManager(new LinearLayoutManager(context));
                        // The recycler uses a vertical LinearLayoutManager and no fixed size, so
                        // its height follows the item count.
                        return;
                    }
                }
            }
        }
        // Thrown only when one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * tabIndex must name an added tab, 0 or 1, because getTabAt returns null for any other index;
     * the title is written into the tab's custom text view.
     */
    public final void setTabTitle(int tabIndex, String title) {
        TabLayout tabs = (TabLayout) binding.third;
        if (tabs != null) {
            TabLayout.Tab tab = tabs.getTabAt(tabIndex);
            ((TextView) tab.getCustomView().findViewById(R.id.tabItemText)).setText(title);
        }
    }
}
