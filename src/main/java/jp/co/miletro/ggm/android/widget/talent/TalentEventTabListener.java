/*
 * Reacts to tab selection in the talent events view by switching the shown list between TV and
 * radiko and logging the tap. It reads the TabItemType tag set on each tab, does nothing until the
 * view has a listener, and reaches the event view through that listener's activity binding.
 * Unselect and reselect are no-ops.
 */
package jp.co.miletro.ggm.android.widget.talent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.bridge.MoreInfoViewHolder;

import com.google.android.material.tabs.TabLayout;

import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentBasicContent;
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter;

import app.tracking.AppSessionTracker;

import app.decode.util.AbstractDecoder;

public final class TalentEventTabListener implements TabLayout.OnTabSelectedListener {
    public final TalentEventView view;

    public TalentEventTabListener(TalentEventView view) {
        this.view = view;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Every tab must carry a TabItemType tag, as TalentEventView sets; the switch below relies
        // on the ordinal, TV being 0 and RADIKO 1.
        TalentEventView.TabItemType type = (TalentEventView.TabItemType) tab.getTag();

        switch(type.ordinal()) {
            case 0:
                // Until a listener is set, selecting a tab changes nothing on screen.
                if (view.listener != null) {
                    TalentDetailActivity activity = view.listener.activity;
                    TalentDetailPresenter presenter = activity.presenter;
                    // The view that gets updated is the one held by the activity's binding, not
                    // the view field.
                    TalentEventView talentEventView = activity.binding.talentEventView;
                    MoreInfoViewHolder binding = talentEventView.binding;
                    ((TextView) binding.second).setText(talentEventView.tvDateRange);

                    // With no adapter yet, the recycler is hidden and the binding's first view is
                    // shown in its place.
                    if (talentEventView.tvAdapter != null) {
                        ((RecyclerView) binding.fourth).setAdapter(talentEventView.tvAdapter);
                        // Forces a full rebind, so the list redraws even when this adapter was
                        // already attached.
                        talentEventView.tvAdapter.notifyDataSetChanged();
                        ((RecyclerView) binding.fourth).setVisibility(View.VISIBLE);
                        ((View) binding.first).setVisibility(View.GONE);
                    } else {
                        ((RecyclerView) binding.fourth).setVisibility(View.GONE);
                        ((View) binding.first).setVisibility(View.VISIBLE);
                    }

                    String eventId = presenter.eventId;
                    // The screen has already been updated, and only the log is skipped when there
                    // is no event id.
                    if (eventId == null) {
                        return;
                    }

                    TalentBasicContent content = new TalentBasicContent(eventId);
                    // The page name for the log comes from the activity; the event id travels in a
                    // TalentBasicContent.
                    String screenName = AbstractDecoder.getPageName(activity);
                    AppSessionTracker.INSTANCE.logAction("TapTvTab", screenName, null, content);
                }
                break;

            // Same steps as the TV case, but with the radiko range, the radiko adapter and the
            // radiko log action.
            case 1:
                if (view.listener != null) {
                    TalentDetailActivity activity = view.listener.activity;
                    TalentDetailPresenter presenter = activity.presenter;
                    TalentEventView talentEventView = activity.binding.talentEventView;
                    MoreInfoViewHolder binding = talentEventView.binding;
                    ((TextView) binding.second).setText(talentEventView.radikoDateRange);

                    if (talentEventView.radikoAdapter != null) {
                        ((RecyclerView) binding.fourth).setAdapter(talentEventView.radikoAdapter);
                        talentEventView.radikoAdapter.notifyDataSetChanged();
                        ((RecyclerView) binding.fourth).setVisibility(View.VISIBLE);
                        ((View) binding.first).setVisibility(View.GONE);
                    } else {
                        ((RecyclerView) binding.fourth).setVisibility(View.GONE);
                        ((View) binding.first).setVisibility(View.VISIBLE);
                    }

                    String eventId = presenter.eventId;
                    if (eventId == null) {
                        return;
                    }

                    TalentBasicContent content = new TalentBasicContent(eventId);
                    String screenName = AbstractDecoder.getPageName(activity);
                    AppSessionTracker.INSTANCE.logAction("TapRadikoTab", screenName, null, content);
                }
                break;
        }
    }

    /**
     * Empty, so reselecting a tab does not refresh its list or log again.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
