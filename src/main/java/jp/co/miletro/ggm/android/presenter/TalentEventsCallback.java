/*
 * Fills the TV tab (index 0) of the talent detail screen from a loaded program list. It resets the
 * view's page flags, sets the tab title, shows either the list or the empty state, and starts a
 * PageLoader for a non-empty list. The view changes apply only while tab 0 is selected. Whether
 * the list loads or fails, it requests the radiko programs next when the presenter's flag is
 * false. TalentRadikoEventsCallback requests the TV programs only when flag is true, so for a
 * given flag only one of the two callbacks passes on to the other.
 */
package jp.co.miletro.ggm.android.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.favorite.ui.TalentProgramsAdapter;
import app.ad.bridge.MoreInfoViewHolder;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.talent.TalentPrograms;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;
import paging.PageLoader;

public final class TalentEventsCallback implements TalentAgent.ITalentAgentEventsCallbacks {
    public final Context context;
    public final TalentDetailPresenter talentPresenter;

    public TalentEventsCallback(TalentDetailPresenter presenter, Context context) {
        this.talentPresenter = presenter;
        this.context = context;
    }

    @Override
    public void onLoaded(TalentPrograms talentPrograms) {
        int pageCount;
        TalentDetailPresenter talentDetailPresenter = talentPresenter;
        TalentDetailActivity talentDetailActivity = talentDetailPresenter.controller.activity;

        TalentEventView talentEventView = talentDetailActivity.binding.talentEventView;
        if (talentPrograms != null) {
            // tvEvents is replaced with a new synchronized list holding one FALSE flag per page; a
            // null result skips this and keeps the old list.
            talentEventView.tvEvents = Collections.synchronizedList(new ArrayList());
            // One page per five programs, at least one
            if (talentPrograms.getTalentProgramsDetailList() == null || talentPrograms.getTalentProgramsDetailList().size() < 5) {
                pageCount = 1;
            } else {
                // Integer division: 12 programs give 2 pages and 9 give 1, while 4 fall into the
                // branch above and also give 1.
                pageCount = talentPrograms.getTalentProgramsDetailList().size() / 5;
            }

            for (int i = 0; i < pageCount; i++) {
                talentEventView.tvEvents.add(Boolean.FALSE);
            }

            // The tab title uses getResultCount(), not the list's size.
            talentEventView.setTabTitle(0, "\u30c6\u30ec\u30d3\uff08" + talentPrograms.getResultCount() + "\u4ef6\uff09");

            if (talentPrograms.getTalentProgramsDetailList() == null || talentPrograms.getTalentProgramsDetailList().size() <= 0) {
                MoreInfoViewHolder view = talentEventView.binding;

                // The empty state replaces the list only when tab 0 is selected; on another tab
                // nothing is touched.
                if (((TabLayout)view.third).getSelectedTabPosition() == 0) {
                    ((View)view.first).setVisibility(View.VISIBLE);
                    ((RecyclerView)view.fourth).setVisibility(View.GONE);
                }
            } else {
                // The adapter is created and stored even when another tab is selected, but it is
                // set on the RecyclerView only while tab 0 is.
                talentEventView.tvAdapter = new TalentProgramsAdapter(
                        talentEventView.context,
                        talentPrograms.getTalentProgramsDetailList(),
                        talentDetailActivity.programCallbacks);

                MoreInfoViewHolder view = talentEventView.binding;

                if (((TabLayout)view.third).getSelectedTabPosition() == 0) {
                    ((RecyclerView)view.fourth).setAdapter(talentEventView.tvAdapter);
                    ((RecyclerView)view.fourth).setVisibility(View.VISIBLE);
                    ((View)view.first).setVisibility(View.GONE);
                }
            }
        }

        // The loader starts only for a non-empty list, and the page count is worked out again by
        // the same rule as above.
        if (talentPrograms != null && talentPrograms.getTalentProgramsDetailList() != null && talentPrograms.getTalentProgramsDetailList().size() > 0 ) {
            if (talentPrograms.getTalentProgramsDetailList().size() >= 5) {
                pageCount = talentPrograms.getTalentProgramsDetailList().size() / 5;
            } else {
                pageCount = 1;
            }

            new PageLoader().load(context, pageCount, new CallbackDispatcher(talentDetailPresenter, 10));
        }

        // Runs even when talentPrograms is null.
        if (!talentDetailPresenter.flag)
            talentDetailPresenter.loadRadikoPrograms2(context);
    }

    @Override
    public void onFailed(GgmError2 error) {
        // A failure changes no views and only continues to radiko loading under the same flag rule
        // as onLoaded.
        TalentDetailPresenter talentDetailPresenter = talentPresenter;
        if (!talentDetailPresenter.flag) {
            talentDetailPresenter.loadRadikoPrograms2(context);
        }
    }
}
