/*
 * Finds the talent detail screen's views below an inflated root and stores them in final fields
 * through the private constructor that only bind calls. Several field names differ from their ids,
 * so the constructor is the one place that maps a field to its id; search by id there rather than
 * by field name. A missing id throws from find and yields no binding.
 */
package databinding;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.event.EventErrorView;
import jp.co.miletro.ggm.android.widget.talent.TalentDescriptionView;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;

/**
 * Views of activity_talent_detail, the talent detail screen, under the names its presenter and
 * callbacks read them by.
 */
public final class ActivityTalentDetailBinding implements ViewBinding {

    public final View root;
    public final TalentDetailHeader header;
    public final RelativeLayout contentLayout;
    public final NetworkImageView profileImage;
    public final View noImageView;
    public final TextView nameKanaText;
    public final TextView nameText;
    public final TextView sourceNameText;
    public final TextView profileText;
    public final TextView yoshimotoLabel;
    public final RelativeLayout favoriteButton;
    public final ImageView favoriteCheckIcon;
    public final ImageView favoriteAddIcon;
    public final TextView favoriteButtonText;
    public final View shareButton;
    public final TalentDescriptionView descriptionView;
    public final View noDescriptionView;
    public final TalentEventView talentEventView;
    public final EventErrorView errorView;
    public final ProgressBar progressBar;

    private ActivityTalentDetailBinding(View rootView) {
        this.root = rootView;
        this.header = (TalentDetailHeader) find(rootView, R.id.talent_detail_header);
        // The casts to RelativeLayout here and for favoriteButton tie these fields to the layout's
        // container class; changing that class in the layout throws ClassCastException at bind.
        this.contentLayout = (RelativeLayout) find(rootView, R.id.talent_content_layout);
        // profileImage reads id top_image, nameKanaText kana_text and sourceNameText kind_text;
        // renaming a layout id means editing these right-hand sides, not the field names.
        this.profileImage = (NetworkImageView) find(rootView, R.id.top_image);
        this.noImageView = find(rootView, R.id.no_image_view);
        this.nameKanaText = (TextView) find(rootView, R.id.kana_text);
        this.nameText = (TextView) find(rootView, R.id.name_text);
        this.sourceNameText = (TextView) find(rootView, R.id.kind_text);
        this.profileText = (TextView) find(rootView, R.id.profile_text);
        this.yoshimotoLabel = (TextView) find(rootView, R.id.yoshimoto_text);
        // The favourite fields are looked up by reminder ids: favoriteButton is reminder_panel,
        // favoriteCheckIcon reminder_on_icon, favoriteAddIcon reminder_off_icon and
        // favoriteButtonText reminder_text; shareButton below reads share_panel.
        this.favoriteButton = (RelativeLayout) find(rootView, R.id.reminder_panel);
        this.favoriteCheckIcon = (ImageView) find(rootView, R.id.reminder_on_icon);
        this.favoriteAddIcon = (ImageView) find(rootView, R.id.reminder_off_icon);
        this.favoriteButtonText = (TextView) find(rootView, R.id.reminder_text);
        this.shareButton = find(rootView, R.id.share_panel);
        this.descriptionView = (TalentDescriptionView) find(rootView, R.id.talent_description);
        this.noDescriptionView = find(rootView, R.id.no_description_view);
        this.talentEventView = (TalentEventView) find(rootView, R.id.talent_event);
        this.errorView = (EventErrorView) find(rootView, R.id.error_view);
        this.progressBar = (ProgressBar) find(rootView, R.id.progress_bar);
    }

    /**
     * Binds the views below rootView, which holds the inflated activity_talent_detail.
     */
    public static ActivityTalentDetailBinding bind(View rootView) {
        return new ActivityTalentDetailBinding(rootView);
    }

    private static View find(View rootView, int id) {
        // Throws through ButterKnife's findRequiredView when id is absent, so no field is null
        // after construction.
        return Utils.findRequiredView(rootView, id, "view");
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
