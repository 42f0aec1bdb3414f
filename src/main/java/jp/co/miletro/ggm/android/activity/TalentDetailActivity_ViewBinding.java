/*
 * Binds the talent detail screen's views into a TalentDetailActivity by resource id: a scroll
 * view, a network-loaded top image, kana, name, profile, kind and one further text, two spacer
 * views, a reminder panel with on and off icons and a label, a share panel, description, event and
 * header widgets, an error view and a progress bar. Nineteen lookups run in the constructor in
 * order; the first that finds no view, or a view of the wrong class, throws IllegalStateException
 * and leaves later fields unset.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.android.volley.toolbox.NetworkImageView;
import com.applovin.mediation.R;

import butterknife.internal.Utils;

import jp.co.miletro.ggm.android.widget.event.EventErrorView;
import jp.co.miletro.ggm.android.widget.talent.TalentDescriptionView;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;

public class TalentDetailActivity_ViewBinding implements Unbinder {
    @UiThread
    public TalentDetailActivity_ViewBinding(TalentDetailActivity talentDetailActivity, View view) {
        // The scroll_view id is taken from the imported com.applovin.mediation.R class, while all
        // the other ids name the app's R class in full.
        talentDetailActivity.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // The top image must be a Volley NetworkImageView, so a plain ImageView in the layout
        // fails the cast step.
        talentDetailActivity.mTopImage = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.top_image, "field 'mTopImage'", NetworkImageView.class);
        // findRequiredView only checks that a view with the id exists and returns it as a plain
        // View with no cast; it is used for the two spacers and the reminder and share panels, so
        // those fields accept any view class.
        talentDetailActivity.mSpaceView1 = Utils.findRequiredView(view, com.dalvavan.gguide.android.R.id.space_view_1, "field 'mSpaceView1'");
        talentDetailActivity.mKanaText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.kana_text, "field 'mKanaText'", TextView.class);
        talentDetailActivity.mNameText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.name_text, "field 'mNameText'", TextView.class);
        talentDetailActivity.mProfileText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.profile_text, "field 'mProfileText'", TextView.class);
        talentDetailActivity.mKindText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.kind_text, "field 'mKindText'", TextView.class);
        talentDetailActivity.mYoshimotoText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.yoshimoto_text, "field 'mYoshimotoText'", TextView.class);
        talentDetailActivity.mSpaceView2 = Utils.findRequiredView(view, com.dalvavan.gguide.android.R.id.space_view_2, "field 'mSpaceView2'");
        talentDetailActivity.mReminderPanel = Utils.findRequiredView(view, com.dalvavan.gguide.android.R.id.reminder_panel, "field 'mReminderPanel'");
        // The on and off icons are bound as two separate ImageViews, so the activity holds each
        // state's image as its own view.
        talentDetailActivity.mReminderOnIcon = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.reminder_on_icon, "field 'mReminderOnIcon'", ImageView.class);
        talentDetailActivity.mReminderOffIcon = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.reminder_off_icon, "field 'mReminderOffIcon'", ImageView.class);
        talentDetailActivity.mReminderText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.reminder_text, "field 'mReminderText'", TextView.class);
        talentDetailActivity.mSharePanel = Utils.findRequiredView(view, com.dalvavan.gguide.android.R.id.share_panel, "field 'mSharePanel'");
        talentDetailActivity.mTalentDescriptionView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.talent_description, "field 'mTalentDescriptionView'", TalentDescriptionView.class);
        talentDetailActivity.mTalentEventView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.talent_event, "field 'mTalentEventView'", TalentEventView.class);
        talentDetailActivity.mTalentDetailHeader = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.talent_detail_header, "field 'mTalentDetailHeader'", TalentDetailHeader.class);
        // The error view field is typed as EventErrorView from the event widget package, so the
        // layout's error_view must be that class or a subclass.
        talentDetailActivity.mTalentErrorView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.error_view, "field 'mTalentErrorView'", EventErrorView.class);
        talentDetailActivity.mProgressBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    /**
     * Empty; the fields stay set after it is called.
     */
    public void unbind() {
    }
}
