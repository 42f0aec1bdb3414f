package com.dalvavan.gguide.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.listener.SearchKeywordListener;
import com.dalvavan.gguide.android.widget.MyNumberPicker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.animation.GenreSelection;
import app.core.TypedDelegate;
import app.dialog.ErrorDialogFragment;
import app.search.SearchKeywordHolder;
import app.search2.SearchPagerAdapter;
import app.template.TemplateDiffManager;
import app.view.SearchKeywordListFragment;
import app.worker2.TaskRunnable;
import databinding.ActivitySearchBinding;
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import logging.ErrorLogger;

/**
 * Programme search (SEARCH tab): a keyword box with popular, recommended and history tabs, a genre
 * and a date filter, terrestrial/BS/CS toggles and a banner. A search opens SearchResultActivity
 * with the keyword (SEARCH_QUERY) and the page's query (SEARCH_PARAM); searched keywords are kept
 * in SearchHistoryList.dat, newest first.
 */
public class SearchActivity extends ActivityBase implements SearchKeywordListener {

    public static final int DEFAULT_MODE = 0;
    /** The history file: a serialized ArrayList of keyword strings. */
    public static final String HISTORY_FILE = "SearchHistoryList.dat";
    /** How many keywords the history keeps. */
    public static final int HISTORY_MAX = 20;

    public ActivitySearchBinding binding;
    public SearchPagerAdapter pagerAdapter;
    public SearchHeaderCallback headerCallback;
    public boolean dttbChecked;
    public boolean bsChecked;
    public boolean csChecked;
    /** The picked broadcast day, or null for any day. */
    public Calendar selectedDate;
    public boolean firstLayoutDone;
    public boolean secondLayoutDone;
    /** The first banner (Ad Manager). */
    public AdManagerAdView adManagerView;
    /** The second banner (AdMob, adaptive size). */
    public AdView adView;
    public boolean firstAdLoaded;
    public boolean firstAdFinished;
    public boolean secondAdLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_search);
        binding = ActivitySearchBinding.bind(findViewById(R.id.content_layout));
        // The search header takes the place of the normal one.
        headerView.setVisibility(View.GONE);
        headerView = binding.searchHeader;

        headerCallback = new SearchHeaderCallback(this);
        binding.searchHeader.setOnHeaderActionListener(headerCallback);

        SharedPreferences prefs = getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        dttbChecked = prefs.getBoolean("SERCH_DTTB_CHECKED", true);
        bsChecked = prefs.getBoolean("SERCH_BS_CHECKED", true);
        csChecked = prefs.getBoolean("SERCH_CS_CHECKED", true);
        updateBroadcastChecks();

        binding.popularTab.setOnClickListener(new SearchClickListener(this, 0));
        binding.recommendedTab.setOnClickListener(new SearchClickListener(this, 1));
        binding.historyTab.setOnClickListener(new SearchClickListener(this, 2));
        binding.genreButton.setOnClickListener(new SearchClickListener(this, 3));
        binding.dateButton.setOnClickListener(new SearchClickListener(this, 4));
        binding.searchButton.setOnClickListener(new SearchClickListener(this, 5));
        binding.dttbCheck.setOnClickListener(new SearchClickListener(this, 6));
        binding.bsCheck.setOnClickListener(new SearchClickListener(this, 7));
        binding.csCheck.setOnClickListener(new SearchClickListener(this, 8));
        // Touches that no view takes close the keyboard.
        binding.root.setOnTouchListener(new ActivityTouchListener(this, 0));

        pagerAdapter = new SearchPagerAdapter(getFragmentManager(), this, this);
        // All three tabs stay built, so the history tab can be refreshed at any time.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        updateTabSelection();

        binding.genreSelector.initSelection(null, null, new TemplateDiffManager(this, 27));
        initDateSelector();

        binding.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 0));
        binding.adManagerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this, 1));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the results: the history may have a new keyword.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 23));
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adManagerView != null) {
            adManagerView.destroy();
        }
        super.onDestroy();
    }

    /** Fills the date picker with "未選択" and the broadcast days from today to today+7. */
    private void initDateSelector() {
        TimeZone japan = TimeZone.getTimeZone("Asia/Tokyo");
        SimpleDateFormat format = new SimpleDateFormat("M/d(E)", Locale.JAPAN);
        format.setTimeZone(japan);
        Calendar today = Calendar.getInstance(japan);
        ArrayList dates = new ArrayList();
        String[] labels = new String[9];
        labels[0] = getString(R.string.search_date_unselected);
        for (int i = 0; i < 8; i++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DATE, i);
            dates.add(day);
            labels[i + 1] = format.format(day.getTime());
        }
        binding.dateSelector.dates = dates;
        MyNumberPicker picker = (MyNumberPicker) binding.dateSelector.binding.fourth;
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setDisplayedValues(labels);
        picker.setMaxValue(labels.length - 1);
        picker.setValue(0);
        binding.dateSelector.delegate = new TypedDelegate(this, 31);
    }

    /** Highlights the tab of the page shown. */
    public void updateTabSelection() {
        int current = binding.viewPager.getCurrentItem();
        TextView[] tabs = {binding.popularTab, binding.recommendedTab, binding.historyTab};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == current);
            tabs[i].setTextColor(getResources().getColor(i == current ? R.color.search_tab_selected : R.color.search_tab_unselected));
        }
    }

    /** Shows the three broadcast toggles as the flags say. */
    public void updateBroadcastChecks() {
        binding.dttbCheckIcon.setImageResource(dttbChecked ? R.drawable.custom_checkbox_on : R.drawable.custom_checkbox_off);
        binding.bsCheckIcon.setImageResource(bsChecked ? R.drawable.custom_checkbox_on : R.drawable.custom_checkbox_off);
        binding.csCheckIcon.setImageResource(csChecked ? R.drawable.custom_checkbox_on : R.drawable.custom_checkbox_off);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        IBinder token = focus != null ? focus.getWindowToken() : binding.root.getWindowToken();
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
        binding.searchHeader.clearFocus();
    }

    /** Reloads the history tab from the history file. */
    public void refresh() {
        SearchKeywordListFragment history = pagerAdapter.historyFragment;
        if (history == null) {
            return;
        }
        history.items.clear();
        if (history.adapter != null) {
            history.adapter.notifyDataSetChanged();
        }
        pagerAdapter.loadHistory(history);
    }

    /** Loads both banners once the ad containers have been laid out. */
    public void onLayoutReady() {
        if (adView != null) {
            return;
        }
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(getString(R.string.ad_manager_banner_unit_id));
        adManagerView.setAdSizes(AdSize.BANNER);
        binding.adManagerContainer.removeAllViews();
        binding.adManagerContainer.addView(adManagerView);
        applyAdSize(binding.adManagerContainer, AdSize.BANNER);
        adManagerView.setAdListener(new SearchAdListener(this, 0));
        adManagerView.loadAd(new AdManagerAdRequest.Builder()
                .addCustomTargeting("area", String.valueOf(UserSettingAgent.getInstance().getAreaCode()))
                .build());

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_mob_banner_unit_id));
        float density = getResources().getDisplayMetrics().density;
        float widthPixels = binding.adContainer.getWidth();
        if (widthPixels == 0) {
            widthPixels = getResources().getDisplayMetrics().widthPixels;
        }
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density)));
        binding.adContainer.removeAllViews();
        binding.adContainer.addView(adView);
        applyAdSize(binding.adContainer, adView.getAdSize());
        adView.setAdListener(new SearchAdListener(this, 1));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Makes container as high as an ad of size, plus its 4 px padding above and below. */
    public void applyAdSize(LinearLayout container, AdSize size) {
        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.getHeight(),
                getResources().getDisplayMetrics());
        container.setPadding(4, 4, 4, 4);
        container.getLayoutParams().height = heightPx + 8;
        container.requestLayout();
    }

    /**
     * Once the first banner has settled and the second has loaded, shows the first when it loaded
     * and the second otherwise.
     */
    public static void onAdStateChanged(SearchActivity activity) {
        if (!activity.firstAdFinished || !activity.secondAdLoaded) {
            return;
        }
        activity.binding.adManagerContainer.setVisibility(activity.firstAdLoaded ? View.VISIBLE : View.GONE);
        activity.binding.adContainer.setVisibility(activity.firstAdLoaded ? View.GONE : View.VISIBLE);
    }

    public static void showNoBroadcastSelected(SearchActivity activity) {
        ErrorDialogFragment.newInstance(null, activity.getString(R.string.search_no_broadcast_selected))
                .show(activity.getSupportFragmentManager(), "search_no_broadcast");
    }

    /**
     * Searches for the header's keyword with the picked genre, day and broadcast types: keeps the
     * keyword in the history and opens the results. A search with neither keyword nor genre asks
     * for a keyword.
     */
    public static void startSearch(SearchActivity activity) {
        String query = activity.binding.searchHeader.getQueryString().trim();
        GenreSelection genre = activity.binding.genreSelector.getSearchGenre();
        String genreId = isGenreId(genre.subId) ? genre.subId : genre.selectedId;
        if (query.length() == 0 && !isGenreId(genreId)) {
            ErrorDialogFragment.newInstance(null, activity.getString(R.string.search_prompt_keyword))
                    .show(activity.getSupportFragmentManager(), "search_prompt");
            return;
        }
        if (query.length() > 0) {
            activity.saveHistory(query);
        }
        StringBuilder param = new StringBuilder();
        param.append("&keyword=").append(Uri.encode(query));
        if (isGenreId(genreId)) {
            param.append("&genre=").append(Uri.encode(genreId));
        }
        if (activity.selectedDate != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
            param.append("&date=").append(format.format(activity.selectedDate.getTime()));
        }
        ArrayList<String> siTypes = new ArrayList<>();
        if (activity.dttbChecked) {
            siTypes.add(String.valueOf(SiType.DTTB.getValue()));
        }
        if (activity.bsChecked) {
            siTypes.add(String.valueOf(SiType.BS.getValue()));
        }
        if (activity.csChecked) {
            SiType cs = UserSettingAgent.getInstance().isCsSiTypePremium() ? SiType.CSP : SiType.CS;
            siTypes.add(String.valueOf(cs.getValue()));
        }
        param.append("&siType=").append(String.join(",", siTypes));

        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("SEARCH_QUERY", query);
        intent.putExtra("SEARCH_PARAM", param.toString());
        activity.startActivity(intent);
    }

    /** A picked genre: not empty and not "-1" (no selection). */
    private static boolean isGenreId(String id) {
        return id != null && id.length() > 0 && !id.equals("-1");
    }

    /** Puts query at the head of the history file, once, keeping at most HISTORY_MAX keywords. */
    public void saveHistory(String query) {
        ArrayList<String> history = new ArrayList<>();
        try (FileInputStream file = openFileInput(HISTORY_FILE);
             ObjectInputStream in = new ObjectInputStream(file)) {
            for (Object keyword : (ArrayList) in.readObject()) {
                history.add((String) keyword);
            }
        } catch (Exception e) {
            // No history yet.
        }
        history.remove(query);
        history.add(0, query);
        while (history.size() > HISTORY_MAX) {
            history.remove(history.size() - 1);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(openFileOutput(HISTORY_FILE, Context.MODE_PRIVATE))) {
            out.writeObject(history);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /** A tapped keyword is searched at once. */
    @Override
    public void onClickKeyword(SearchKeywordHolder keyword) {
        binding.searchHeader.setQueryString(keyword.keyword);
        headerCallback.onSearch();
    }

    /** The history tab's delete row: forgets every keyword. */
    @Override
    public void onClickDelete() {
        deleteFile(HISTORY_FILE);
        refresh();
    }
}
