/*
 * Handles the result of a talent profile request for the talent detail screen. On failure it hides
 * the progress bar and shows a load error for NETWORK errors. On success it stores the talent on
 * TalentDetailPresenter, fills the activity's binding with the image, names, profile text and
 * description rows, and picks the event view's starting tab from the presenter's flag. It ends by
 * recording a session action and a behavior log. The presenter's controller supplies the activity
 * whose views are written, and its eventId, label and params are used only by that logging.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.activity.TalentDetailCallbacks;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentLoadContent;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import jp.co.miletro.ggm.android.widget.talent.TalentDescriptionView;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;

import app.ad.bridge.MoreInfoViewHolder;
import app.ads3.StringUtils;
import app.bridge.CallbackHolder;
import app.decode.util.AbstractDecoder;
import app.guide.TalentDescriptionData;
import app.loading.ChoiceListView;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class TalentProfileCallback implements TalentAgent.ITalentAgentProfileCallbacks {
    public final Activity activity;
    public final TalentDetailPresenter talentDetailState;

    public TalentProfileCallback(TalentDetailPresenter talentDetailPresenter, Activity activity2) {
        this.talentDetailState = talentDetailPresenter;
        this.activity = activity2;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        // The progress bar is hidden on every
        // failure, but only NETWORK errors show the load error.
        TalentDetailPresenter talentDetailPresenter = this.talentDetailState;
        talentDetailPresenter.controller.activity.binding.progressBar.setVisibility(View.GONE);
        if (ggmError2 == GgmError2.NETWORK) {
            talentDetailPresenter.controller.showLoadError();
        }
    }

    @Override
    public final void onLoaded(Talent talent) {
        TalentDetailPresenter talentDetailPresenter = this.talentDetailState;
        // The talent is stored first because the logging at the end reads its name and id back
        // from the presenter.
        talentDetailPresenter.talent = talent;
        talentDetailPresenter.controller.activity.binding.progressBar.setVisibility(View.GONE);
        TalentDetailCallbacks talentDetailCallbacks = talentDetailPresenter.controller;
        // flag chooses the starting tab: true selects index 1 and false selects index 0, and the
        // same index later picks the date range text.
        int tabIndex = talentDetailPresenter.flag ? 1 : 0;
        int requestCode = TalentDetailActivity.REQUEST_CODE;
        TalentDetailActivity talentDetailActivity = talentDetailCallbacks.activity;
        // When the check on the purl passes, the image is fetched with the shared
        // RequestQueueManager image loader and the no-image placeholder is hidden; otherwise only
        // the placeholder shows.
        if (org.apache.commons.lang3.e_2.d(talent.getPurl())) {
            talentDetailActivity.binding.profileImage.setImageUrl(talent.getPurl(), RequestQueueManager.getInstance(talentDetailActivity).imageLoader);
            talentDetailActivity.binding.profileImage.setVisibility(View.VISIBLE);
            talentDetailActivity.binding.noImageView.setVisibility(View.GONE);
        } else {
            talentDetailActivity.binding.profileImage.setVisibility(View.GONE);
            talentDetailActivity.binding.noImageView.setVisibility(View.VISIBLE);
        }
        talentDetailActivity.binding.nameKanaText.setText(StringUtils.toDisplayText(talent.getNameKana()));
        talentDetailActivity.binding.nameText.setText(StringUtils.toDisplayText(talent.getName()));
        String profiles = talent.getProfiles();
        // The profile text view is shown only when the check on profiles passes; otherwise it is
        // set to GONE and takes no space.
        if (org.apache.commons.lang3.e_2.c(profiles)) {
            talentDetailActivity.binding.profileText.setVisibility(View.VISIBLE);
            talentDetailActivity.binding.profileText.setText(profiles);
        } else {
            talentDetailActivity.binding.profileText.setVisibility(View.GONE);
        }
        talentDetailActivity.binding.sourceNameText.setText(talent.getSourceName());
        talentDetailActivity.binding.yoshimotoLabel.setVisibility(talent.isYoshimoto() ? View.VISIBLE : View.GONE);
        TalentDescriptionView talentDescriptionView = talentDetailActivity.binding.descriptionView;
        MoreInfoViewHolder descriptionBinding = talentDescriptionView.binding;
        // The description view gets the activity and talent before its rows are built.
        talentDescriptionView.activity = talentDetailActivity;
        talentDescriptionView.talent = talent;
        ArrayList<TalentDescriptionData> talentDescriptionDataList = talent.getTalentDescriptionDataList();
        // An empty list hides the expandable section, and that visibility later decides whether
        // descriptionView or noDescriptionView is shown.
        if (talentDescriptionDataList.size() == 0) {
            ((ExpandableLayout) descriptionBinding.second).setVisibility(View.GONE);
        } else {
            // One row is added per entry, in list order, to the first container of the description
            // binding.
            for (int index = 0; index < talentDescriptionDataList.size(); index++) {
                TalentDescriptionData talentDescriptionData = talentDescriptionDataList.get(index);
                ChoiceListView row = new ChoiceListView(talentDescriptionView.context, 2);
                boolean first = index == 0;
                Object cellBinding = row.density;
                // The first row has no divider above it
                if (first) {
                    ((View) ((CallbackHolder) cellBinding).payload).setVisibility(View.GONE);
                }
                // Each row shows the entry's title in the holder's owner text view and its text in
                // the linked text view.
                CallbackHolder holder = (CallbackHolder) cellBinding;
                ((TextView) holder.owner).setText(talentDescriptionData.title);
                ((TextView) holder.linked).setText(talentDescriptionData.text);
                ((LinearLayout) descriptionBinding.first).addView(row);
            }
        }
        // Example: an empty list leaves the section GONE, so descriptionView becomes GONE and
        // noDescriptionView VISIBLE; a non-empty list keeps whatever visibility the section
        // already had.
        TalentDescriptionView talentDescriptionView2 = talentDetailActivity.binding.descriptionView;
        talentDescriptionView2.setVisibility(((ExpandableLayout) talentDescriptionView2.binding.second).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        talentDetailActivity.binding.noDescriptionView.setVisibility(((ExpandableLayout) talentDetailActivity.binding.descriptionView.binding.second).getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        talentDetailActivity.binding.contentLayout.setVisibility(View.VISIBLE);
        ((ImageView) talentDetailActivity.binding.header.binding.fourth).setVisibility(View.VISIBLE);
        TalentEventView talentEventView = talentDetailActivity.binding.talentEventView;
        // The starting tab is selected before the listener is added, so TabLayout does not report
        // that first selection to tabSelectedListener.
        MoreInfoViewHolder eventBinding = talentEventView.binding;
        ((TabLayout) eventBinding.third).getTabAt(tabIndex).select();
        ((TabLayout) eventBinding.third).addOnTabSelectedListener(talentEventView.tabSelectedListener);
        talentEventView.listener = talentDetailActivity.eventListener;
        // A nonzero index shows radikoDateRange and index 0 shows tvDateRange, matching the tab
        // selected above.
        if (tabIndex != 0) {
            ((TextView) eventBinding.second).setText(talentEventView.radikoDateRange);
        } else {
            ((TextView) eventBinding.second).setText(talentEventView.tvDateRange);
        }
        String eventId = talentDetailPresenter.eventId;
        String label = talentDetailPresenter.label;
        HashMap params = talentDetailPresenter.params;
        // The session action is logged only when the presenter has an eventId; label and params go
        // with it, and the page name comes from the activity passed to the constructor.
        if (eventId != null) {
            TalentLoadContent content = new TalentLoadContent(eventId, params);
            AppSessionTracker.INSTANCE.logAction("LoadTalentDetail", AbstractDecoder.getPageName(this.activity), label, content);
        }
        String name = talentDetailPresenter.talent.getName();
        String talentId = String.valueOf(talentDetailPresenter.talent.getId());
        // The behavior log is named talent_detail, and talentId is put after the pairs handed to
        // the helper.
        LinkedHashMap logParams = com.mbridge.msdk.foundation.b.a.b_2.p("category", "sv", "name", name);
        logParams.put("talentId", talentId);
        BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog("talent_detail", logParams));
    }
}
