/*
 * Fills the radiko tab (index 1) of the talent detail screen from a loaded radiko program list,
 * working like TalentEventsCallback does for tab 0. It resets radikoEvents to one FALSE flag per
 * page, sets the tab title from getResultCount(), shows either the list or the empty view while
 * tab 1 is selected, and starts a PageLoader for a non-empty list. On load or failure, it requests
 * the TV programs next when the presenter's flag is true.
 */
package jp.co.miletro.ggm.android.presenter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.favorite.ui.TalentProgramAdapter;
import app.ad.bridge.MoreInfoViewHolder;
import app.delegate.TaggedDelegate;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.talent.TalentRadikoPrograms;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;
import paging.PageLoader;

public final class TalentRadikoEventsCallback implements TalentAgent.ITalentAgentRadikoEventsCallbacks {
    public final Context context;
    public final TalentDetailPresenter talentPresenter;

    public TalentRadikoEventsCallback(TalentDetailPresenter presenter, Context context) {
        this.talentPresenter = presenter;
        this.context = context;
    }

    /**
     * talentPrograms must be non-null, because it is read before any check. A null event list
     * counts as empty.
     */
    @Override
    public void onLoaded(TalentRadikoPrograms talentPrograms) {
        int pageCount;
        TalentDetailPresenter talentDetailPresenter = talentPresenter;
        TalentDetailActivity talentDetailActivity = talentDetailPresenter.controller.activity;

        TalentEventView talentEventView = talentDetailActivity.binding.talentEventView;
        // radikoEvents is always replaced with a new synchronized list, dropping the flags from
        // any earlier load.
        talentEventView.radikoEvents = Collections.synchronizedList(new ArrayList());
        // One page per five programs, at least one
        if (talentPrograms.getTalentEventList() == null || talentPrograms.getTalentEventList().size() < 5) {
            pageCount = 1;
        } else {
            // For example, 7 events give 1 page and 15 give 3.
            pageCount = talentPrograms.getTalentEventList().size() / 5;
        }

        for (int i = 0; i < pageCount; i++) {
            talentEventView.radikoEvents.add(Boolean.FALSE);
        }

        talentEventView.setTabTitle(1, "radiko\uff08" + talentPrograms.getResultCount() + "\u4ef6\uff09");

        if (talentPrograms.getTalentEventList() == null || talentPrograms.getTalentEventList().size() <= 0) {
            MoreInfoViewHolder view = talentEventView.binding;

            // The empty view is shown only while tab 1 is selected; other tabs are left as they
            // are.
            if (((TabLayout)view.third).getSelectedTabPosition() == 1) {
                ((RecyclerView)view.fourth).setVisibility(View.GONE);
                ((View)view.first).setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter is stored even when tab 1 is not selected, and is set on the
            // RecyclerView only when it is.
            talentEventView.radikoAdapter = new TalentProgramAdapter(talentEventView.context, talentPrograms.getTalentEventList(), talentDetailActivity.radikoCallbacks);
            MoreInfoViewHolder view = talentEventView.binding;

            if (((TabLayout)view.third).getSelectedTabPosition() == 1) {
                ((RecyclerView)view.fourth).setAdapter(talentEventView.radikoAdapter);
                ((RecyclerView)view.fourth).setVisibility(View.VISIBLE);
                ((View)view.first).setVisibility(View.GONE);
            }
        }

        // The page loader runs only for a non-empty list, with the page count worked out again by
        // the same rule.
        if (talentPrograms.getTalentEventList() != null && talentPrograms.getTalentEventList().size() > 0 ) {
            if (talentPrograms.getTalentEventList().size() >= 5) {
                pageCount = talentPrograms.getTalentEventList().size() / 5;
            } else {
                pageCount = 1;
            }

            new PageLoader().load(context, pageCount, new TaggedDelegate(talentDetailPresenter, 12));
        }

        // The TV programs are requested only when flag is true, the opposite condition to the
        // radiko request in TalentEventsCallback.
        if (talentDetailPresenter.flag)
            talentDetailPresenter.loadTvPrograms2(context);
    }

    @Override
    public void onFailed(GgmError2 error) {
        TalentDetailPresenter talentDetailPresenter = talentPresenter;
        // A failure leaves the views unchanged and only passes on to the TV request.
        if (talentDetailPresenter.flag)
            talentDetailPresenter.loadTvPrograms2(context);
    }
}
