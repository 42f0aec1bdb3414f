/*
 * Switches the programme guide to the tapped genre and reaches the guide through the adapter's
 * host, its GenreSelectView and that view's EpgHeader. Tapping a different genre rebuilds the
 * header's ScheduleDates for that genre and the user's area, keeps the day offset when it still
 * fits, rebinds the header, and reloads through the EpgPresenter when a header action listener
 * exists. Tapping the current genre only closes the selector and resets the panels. Both paths
 * call j_2.i1 and pass true only when the genre changed.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.Toast;

import app.ad.bridge.BridgeHandler;
import epg.view.EpgViewListener;
import app.guide.ScheduleDates;
import com.ironsource.environment.j_2;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;

public final class GenreClickListener implements View.OnClickListener {
    public final GenreListAdapter adapter;
    public final int position;

    public GenreClickListener(GenreListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Set before the host check, so the adapter records the tap even without a host; nothing
        // here asks the list to redraw.
        adapter.selectedPosition = this.position;
        DateSelectHolder target = adapter.host;
        if (target != null) {
            GenreSelectView genreSelectView = (GenreSelectView) target.genreSelectView;
            EpgGenre genre = (EpgGenre) genreSelectView.genreList.get(this.position);
            if (genreSelectView.currentIndex != this.position) {
                genreSelectView.currentIndex = this.position;
                CallbackDispatcher dispatcher = (CallbackDispatcher) genreSelectView.changeListener;
                int regionType = UserSettingAgent.getInstance().getAreaCode();
                EpgHeader epgHeader = (EpgHeader) dispatcher.target;
                ScheduleDates dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(genre.getSiType(), regionType, epgHeader.state != null ? epgHeader.state.getCurrentDate() : null);
                // offset indexes the new dates array as padding days plus the current day offset:
                // with 1 padding day and a day offset of 2, offset is 3. With no state, the day
                // offset counts as 0.
                int offset = dateParams.paddingDays() + (epgHeader.state != null ? epgHeader.state.getDayOffset() : 0);
                String skyPerfectLabel = "\u30b9\u30ab\u30d1\u30fc!";
                // Both out-of-range cases (below 0, or at or beyond dates.length) fall back to
                // index paddingDays, set pendingRefresh and show a long toast. The toast is built
                // from fixed text, an extra label for CS genres and the genre name.
                if (offset < 0) {
                    dateParams.currentIndex = dateParams.paddingDays();
                    Toast.makeText(epgHeader.context, "\u524d\u65e5\u4ee5\u524d\u306e\u756a\u7d44\u8868\u306f\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002" + (genre.isCsGenre() ? skyPerfectLabel : "") + genre.getName() + "\u306e\u672c\u65e5\u306e\u756a\u7d44\u8868\u3092\u8868\u793a\u3057\u307e\u3059\u3002", Toast.LENGTH_LONG).show();
                    epgHeader.pendingRefresh = true;
                } else if (offset >= dateParams.dates.length) {
                    dateParams.currentIndex = dateParams.paddingDays();
                    Toast.makeText(epgHeader.context, "7\u65e5\u5f8c\u306e\u756a\u7d44\u8868\u306f\u8868\u793a\u3067\u304d\u307e\u305b\u3093\u3002" + (genre.isCsGenre() ? skyPerfectLabel : "") + genre.getName() + "\u306e\u672c\u65e5\u306e\u756a\u7d44\u8868\u3092\u8868\u793a\u3057\u307e\u3059\u3002", Toast.LENGTH_LONG).show();
                    epgHeader.pendingRefresh = true;
                } else {
                    dateParams.currentIndex = offset;
                }
                // The header's state, date strip and genre are replaced first, and bind then
                // receives those same fields, so the calls after it run against the new genre and
                // dates.
                epgHeader.state = dateParams;
                epgHeader.dateSelectView.setValues(dateParams.dates);
                epgHeader.genre = genre.getEpgGenreCore();
                epgHeader.bind(epgHeader.state, epgHeader.genre);
                epgHeader.resetPanels();
                epgHeader.updateDayNavigation();
                EpgViewListener actionListener = epgHeader.headerActionListener;
                if (actionListener != null) {
                    // Cleared because the presenter reloads at once, even when an out-of-range
                    // branch has just set it.
                    epgHeader.pendingRefresh = false;
                    BridgeHandler bridgeHandler = (BridgeHandler) actionListener;
                    EpgActivity activity = (EpgActivity) bridgeHandler.target;
                    EpgPresenter presenter = activity.presenter;
                    // The presenter gets the new dates and genre before load, so the reload uses
                    // them.
                    presenter.dateParams = epgHeader.state;
                    presenter.epgGenre = epgHeader.genre;
                    presenter.load(activity, true);
                    ((EpgActivity) bridgeHandler.target).latteView = null;
                }
                j_2.i1(epgHeader.activity, EpgHeader.fromScreenOf(epgHeader), epgHeader.genre, epgHeader.state.getCurrentDate(), epgHeader.state.getDayOffset(), true);
            } else {
                genreSelectView.animateClose(false);
                EpgHeader epgHeader = (EpgHeader) ((CallbackDispatcher) genreSelectView.changeListener).target;
                j_2.i1(epgHeader.activity, EpgHeader.fromScreenOf(epgHeader), epgHeader.genre, epgHeader.state.getCurrentDate(), epgHeader.state.getDayOffset(), false);
                epgHeader.resetPanels();
            }
        }
    }
}
