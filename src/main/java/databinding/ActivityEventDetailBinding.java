/*
 * Looks up the views of the programme detail screen once, below a root view that the caller has
 * already inflated, and keeps them in final public fields so screen code can read them without
 * repeated findViewById calls. The constructor is private, so bind is the only way in; it passes
 * the root on, and the constructor resolves each id through find in declaration order. A missing
 * id makes find throw, so construction either yields a binding with every field set or fails with
 * no binding at all. getRoot hands back the same root that was given to bind.
 */
package databinding;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.event.CampaignContentView;
import jp.co.miletro.ggm.android.widget.event.EventAdView;
import jp.co.miletro.ggm.android.widget.event.EventAnotherView;
import jp.co.miletro.ggm.android.widget.event.EventBannerView;
import jp.co.miletro.ggm.android.widget.event.EventDescriptionView;
import jp.co.miletro.ggm.android.widget.event.EventDetailHeader;
import jp.co.miletro.ggm.android.widget.event.EventLinkAroundLayout;
import jp.co.miletro.ggm.android.widget.event.EventYouTubeVideoViews;
import jp.co.miletro.ggm.android.widget.event.RadikoContentView;
import jp.co.miletro.ggm.android.widget.event.RelatedEventView;
import jp.co.miletro.ggm.android.widget.event.VodContentView;
import jp.co.miletro.ggm.android.widget.event.VodHeaderContentView;

/**
 * Views of activity_event_detail, the programme detail screen. Each field is the view whose id is
 * the field name in snake case.
 */
public final class ActivityEventDetailBinding implements ViewBinding {

    /**
     * The view passed to bind, kept unchanged; every lookup below searches its subtree, and
     * getRoot returns it.
     */
    public final View root;
    public final EventDetailHeader header;
    public final View overlayView;
    public final View progressView;
    public final TextView titleText;
    public final TextView broadcastTimeText;
    public final NetworkImageView topImage;
    public final TextView descriptionText;
    public final EventDescriptionView eventDescriptionView;
    public final RecyclerView talentRecyclerView;
    public final View talentMoreButton;
    public final View talentFooter;
    public final TextView talentToggleText;
    public final EventYouTubeVideoViews youTubeVideoViews;
    public final RecyclerView subImageList;
    public final EventBannerView eventBannerView;
    public final EventLinkAroundLayout linkAroundLayout;
    public final View embedContainer;
    public final View extraIconLayout;
    public final EventAnotherView nextEventView;
    public final EventAnotherView prevEventView;
    public final RelatedEventView relatedEventView;
    public final EventAdView eventAdView;
    public final EventAdView eventSecondAdView;
    public final TextView pastNoticeText;
    public final View pastNoticeLayout;
    public final View pastNoticeDivider;
    public final RadikoContentView radikoContentView;
    public final View radikoNoteLayout;
    public final TextView radikoNoticeText;
    public final View radikoNoticeLabel;
    public final View radikoNoticeButton;
    public final View reminderButton;
    public final TextView reminderButtonText;
    public final View reminderRemoveIcon;
    public final View reminderAddIcon;
    public final View favoriteButton;
    public final View shareButton;
    public final CampaignContentView campaignContentView;
    public final VodHeaderContentView vodHeader;
    public final VodContentView vodPage1;
    public final VodContentView vodPage2;
    public final VodContentView vodPage3;
    public final VodContentView vodPage4;
    public final VodContentView vodPage5;
    public final VodContentView vodPage6;

    /**
     * Runs each lookup in field order and stops at the first failure: if reminder_button were
     * absent, the exception from find would leave no object behind, so callers never see a
     * half-filled binding.
     */
    private ActivityEventDetailBinding(View rootView) {
        this.root = rootView;
        // Each cast throws ClassCastException when the layout places a different view class under
        // that id; fields typed View need no cast and accept any view.
        this.header = (EventDetailHeader) find(rootView, R.id.header);
        this.overlayView = find(rootView, R.id.overlay_view);
        this.progressView = find(rootView, R.id.progress_view);
        this.titleText = (TextView) find(rootView, R.id.title_text);
        this.broadcastTimeText = (TextView) find(rootView, R.id.broadcast_time_text);
        this.topImage = (NetworkImageView) find(rootView, R.id.top_image);
        this.descriptionText = (TextView) find(rootView, R.id.description_text);
        this.eventDescriptionView = (EventDescriptionView) find(rootView, R.id.event_description_view);
        this.talentRecyclerView = (RecyclerView) find(rootView, R.id.talent_recycler_view);
        this.talentMoreButton = find(rootView, R.id.talent_more_button);
        this.talentFooter = find(rootView, R.id.talent_footer);
        this.talentToggleText = (TextView) find(rootView, R.id.talent_toggle_text);
        this.youTubeVideoViews = (EventYouTubeVideoViews) find(rootView, R.id.you_tube_video_views);
        this.subImageList = (RecyclerView) find(rootView, R.id.sub_image_list);
        this.eventBannerView = (EventBannerView) find(rootView, R.id.event_banner_view);
        this.linkAroundLayout = (EventLinkAroundLayout) find(rootView, R.id.link_around_layout);
        this.embedContainer = find(rootView, R.id.embed_container);
        this.extraIconLayout = find(rootView, R.id.extra_icon_layout);
        this.nextEventView = (EventAnotherView) find(rootView, R.id.next_event_view);
        this.prevEventView = (EventAnotherView) find(rootView, R.id.prev_event_view);
        this.relatedEventView = (RelatedEventView) find(rootView, R.id.related_event_view);
        this.eventAdView = (EventAdView) find(rootView, R.id.event_ad_view);
        this.eventSecondAdView = (EventAdView) find(rootView, R.id.event_second_ad_view);
        this.pastNoticeText = (TextView) find(rootView, R.id.past_notice_text);
        this.pastNoticeLayout = find(rootView, R.id.past_notice_layout);
        this.pastNoticeDivider = find(rootView, R.id.past_notice_divider);
        this.radikoContentView = (RadikoContentView) find(rootView, R.id.radiko_content_view);
        this.radikoNoteLayout = find(rootView, R.id.radiko_note_layout);
        this.radikoNoticeText = (TextView) find(rootView, R.id.radiko_notice_text);
        this.radikoNoticeLabel = find(rootView, R.id.radiko_notice_label);
        this.radikoNoticeButton = find(rootView, R.id.radiko_notice_button);
        // The reminder button, its text and both icons are separate lookups; the binding does not
        // choose which icon shows, it only exposes both.
        this.reminderButton = find(rootView, R.id.reminder_button);
        this.reminderButtonText = (TextView) find(rootView, R.id.reminder_button_text);
        this.reminderRemoveIcon = find(rootView, R.id.reminder_remove_icon);
        this.reminderAddIcon = find(rootView, R.id.reminder_add_icon);
        this.favoriteButton = find(rootView, R.id.favorite_button);
        this.shareButton = find(rootView, R.id.share_button);
        this.campaignContentView = (CampaignContentView) find(rootView, R.id.campaign_content_view);
        this.vodHeader = (VodHeaderContentView) find(rootView, R.id.vod_header);
        // The six VOD pages are separate fields over ids vod_page1 to vod_page6, not an array, so
        // another page needs a new field, a new id and a new lookup in this constructor.
        this.vodPage1 = (VodContentView) find(rootView, R.id.vod_page1);
        this.vodPage2 = (VodContentView) find(rootView, R.id.vod_page2);
        this.vodPage3 = (VodContentView) find(rootView, R.id.vod_page3);
        this.vodPage4 = (VodContentView) find(rootView, R.id.vod_page4);
        this.vodPage5 = (VodContentView) find(rootView, R.id.vod_page5);
        this.vodPage6 = (VodContentView) find(rootView, R.id.vod_page6);
    }

    /**
     * Binds the views below rootView, which holds the inflated activity_event_detail.
     */
    public static ActivityEventDetailBinding bind(View rootView) {
        // Does no inflation itself; rootView must already contain the whole activity_event_detail
        // hierarchy, or the first absent id fails the bind.
        return new ActivityEventDetailBinding(rootView);
    }

    /**
     * Wraps ButterKnife's findRequiredView, which searches rootView's subtree for id and throws
     * IllegalStateException naming that id instead of returning null when nothing matches; the
     * literal "view" only fills in the description in that message.
     */
    private static View find(View rootView, int id) {
        return Utils.findRequiredView(rootView, id, "view");
    }

    /**
     * Returns the root given to bind; a null root would already have failed at the first lookup
     * inside find, so a built binding never returns null here.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
