/*
 * Fills and updates the event detail screen of EventDetailActivity from already loaded data. The
 * class keeps no state besides the activity reference, and it reaches every view through
 * activity.binding and every event field through the activity's presenter. bindEventDetail does
 * the main pass: it writes one EbisEventDetail into the title, time, description, talent, video,
 * image, banner, link, neighbouring event, related event and ad blocks, and sets each block to
 * VISIBLE or GONE. The smaller methods flip the reminder button and icons, show the favorite and
 * server dialogs, fill the radiko blocks, show the progress view, and open the talent screen while
 * recording a behavior log.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.ui.EventBannerAdapter;
import app.favorite.ui.EventTalentAdapter;
import app.favorite.ui.RelatedEventAdapter;
import app.favorite.ui.ThumbnailAdapter;
import app.dialog.AlertDialogHelper;
import app.dialog.ErrorDialogFragment;
import app.dialog.StoreJumpDialogFragment;
import app.ad.bridge.AppInfoPanelBinding;
import app.ads.session.AdContainer;
import image.loader.AdBinding;
import html.HtmlParser;
import clicklistener.RadikoNoticeClickListener;
import listviews.EventListBinding;
import app.user.AppUtils;
import app.worker2.TaskRunnable;
import text.TextHelper;
import app.tracking.BehaviorLogRecorder;
import date.DateFormatter;
import logging.ErrorLogger;
import video.ConnectionHolder;
import app.event.ui.EventDescriptionView2;
import app.event.ui.ExternalLinkView;
import app.event.ui.SubEventDescriptionView;
import app.event.ui.YoutubeVideoView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ConfigurableWebViewClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisRelationEvent;
import jp.co.miletro.ggm.android.model.event.EventBanner;
import jp.co.miletro.ggm.android.model.event.EventDescription;
import jp.co.miletro.ggm.android.model.event.EventDescriptionList;
import jp.co.miletro.ggm.android.model.event.EventRadiko;
import jp.co.miletro.ggm.android.model.event.EventTalent;
import jp.co.miletro.ggm.android.model.event.EventVideo;
import jp.co.miletro.ggm.android.model.event.EventVideoList;
import jp.co.miletro.ggm.android.model.event.ExternalUrl;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;
import jp.co.miletro.ggm.android.widget.SelectableTextView;
import jp.co.miletro.ggm.android.widget.event.EventAdView;
import jp.co.miletro.ggm.android.widget.event.EventBannerView;
import jp.co.miletro.ggm.android.widget.event.EventDescriptionView;
import jp.co.miletro.ggm.android.widget.event.EventLinkAroundLayout;
import jp.co.miletro.ggm.android.widget.event.EventYouTubeVideoViews;
import jp.co.miletro.ggm.android.widget.event.RadikoContentView;
import jp.co.miletro.ggm.android.widget.event.RelatedEventView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Works as a view helper for one EventDetailActivity. Each method changes views on that activity
 * directly, so callers must run on the UI thread and only while the activity's binding exists.
 */
public final class EventDetailRenderer {

    /**
     * The only field, set once in the constructor. Every method reaches bindings, presenter,
     * callbacks and string resources through it, and the renderer can run only as long as this
     * activity lives.
     */
    public final EventDetailActivity activity;

    /**
     * Stores the activity without any checks. A null activity fails only later, when a method
     * first reads its binding.
     */
    public EventDetailRenderer(EventDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The overlay becomes GONE, so it stops taking layout space.
     */
    public void hideUnknownView() {
        // Changes only the overlay's visibility. Nothing in this class sets it back to VISIBLE.
        activity.binding.overlayView.setVisibility(View.GONE);
    }

    /**
     * Starts TalentDetailActivity for the tapped talent and then records a talent_tap behavior
     * log. Both read the presenter's eventCore and eventDetail, so the presenter must already hold
     * a loaded event. The `from` value goes only into the log, not into the intent. If
     * startActivity throws, no log is recorded.
     */
    public void openTalentDetail(EventTalent talent, String from) {
        EventDetailActivity act = this.activity;
        EventDetailPresenter presenter = act.presenter;
        Intent intent = new Intent(act, TalentDetailActivity.class);
        intent.putExtra("EVENT_TALENT", talent);
        // RADIKO_FIRST is true only when the value derived from the event detail equals
        // SiType.RADIKO. Every other service type sends false.
        intent.putExtra("RADIKO_FIRST", com.mbridge.msdk.foundation.b.a.b_2.q(presenter.eventDetail) == SiType.RADIKO);
        // The extra holds the service type's numeric value as a decimal string. A value of 3, for
        // example, is sent as "3" and not as an int.
        intent.putExtra("SI_TYPE", Integer.toString(presenter.eventCore.getSiType().getValue()));
        intent.putExtra("SERVICE_ID", presenter.eventCore.getServiceId());
        intent.putExtra("EVENT_ID", presenter.eventCore.getEventId());
        intent.putExtra("PROGRAM_DATE", presenter.eventCore.getProgramDateString());
        act.startActivity(intent);
        // 出演者タップの行動ログを記録
        String talentId = talent.getTalentId();
        // The logged siType comes from eventDetail, while the intent above uses eventCore. Both
        // must describe the same event for the log to match the screen that was opened.
        int siType = presenter.eventDetail.getSiType();
        String programDateString = presenter.eventCore.getProgramDateString();
        String serviceId = presenter.eventCore.getServiceId();
        String eventId = presenter.eventCore.getEventId();
        // The entries put below follow whatever the map was created with. Because it is a
        // LinkedHashMap, the logged keys keep insertion order: talentId, siType, programDate,
        // serviceId, eventId, from.
        LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "talent_tap");
        map.put("talentId", talentId);
        // The type goes into the log as a string, the same way the intent encodes it.
        map.put("siType", String.valueOf(siType));
        map.put("programDate", programDateString);
        map.put("serviceId", serviceId);
        map.put("eventId", eventId);
        map.put("from", from);
        // The log is filed under "si_detail" with the map built above, and BehaviorLogRecorder's
        // shared INSTANCE records it.
        BehaviorLog log = new BehaviorLog("si_detail", map);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }

    // Favoriteボタン表示
    public void showFavoriteIcon() {
        // The two icons are flipped together so that exactly one shows.
        AppInfoPanelBinding infoPanel = this.activity.binding.header.binding;
        ((ImageView) infoPanel.reminderOnIcon).setVisibility(View.VISIBLE);
        ((ImageView) infoPanel.reminderOffIcon).setVisibility(View.GONE);
    }

    /**
     * Sets the header icons to the state opposite to showFavoriteIcon, then shows a message
     * dialog. The icons change even when the dialog is skipped because the activity is closing.
     */
    public void onFavoriteUnregistered() {
        EventDetailActivity act = this.activity;
        AppInfoPanelBinding infoPanel = act.binding.header.binding;
        ((ImageView) infoPanel.reminderOnIcon).setVisibility(View.GONE);
        ((ImageView) infoPanel.reminderOffIcon).setVisibility(View.VISIBLE);
        // The outer catch covers WindowManager.BadTokenException, which can come up when a window
        // is attached to an activity whose window token is gone. The error is only logged.
        try {
            // When the activity is finishing or destroyed, no dialog is shown, because a fragment
            // transaction on a dying activity would fail.
            if (!act.isFinishing() && !act.isDestroyed()) {
                try {
                    // FragmentManager throws IllegalStateException when show() commits after the
                    // activity's state is saved. The exception is logged, and the user then sees
                    // no dialog.
                    ErrorDialogFragment.newInstance(null, act.getResources().getString(R.string.favorite_unregister_new_message))
                            .show(act.getSupportFragmentManager(), "fav_unregister_success");
                } catch (IllegalStateException e) {
                    ErrorLogger.log(e);
                }
            }
        } catch (WindowManager.BadTokenException e) {
            ErrorLogger.log(e);
        }
    }

    // サーバーエラーダイアログを表示
    public void showServerError() {
        // Title and message come from string resources. A new ActivityFinisher bound to this
        // renderer is passed as the dialog callback, and the same type serves as the callback for
        // radiko content and the store-jump dialog below.
        AlertDialogHelper.show(this.activity, this.activity.getResources().getString(R.string.error_title_server), this.activity.getResources().getString(R.string.error_description_server), new ActivityFinisher(this));
    }

    public void showProgress() {
        // No method in this class hides the progress view again, so hiding it depends on code
        // elsewhere.
        this.activity.binding.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same finishing/destroyed guard and IllegalStateException logging as the success
     * dialogs. Unlike them, it does not catch BadTokenException.
     */
    public void showFavoriteRegisterError() {
        EventDetailActivity act = this.activity;
        if (!act.isFinishing() && !act.isDestroyed()) {
            try {
                ErrorDialogFragment.newInstance(null, act.getResources().getString(R.string.favorite_not_register_new_message))
                        .show(act.getSupportFragmentManager(), "fav_register_error");
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
    }

    // radiko情報表示
    public void showRadikoContent(EventRadiko eventRadiko) {
        // Makes the radiko block visible and stores the radiko data and a callback on the view
        // before binding the texts. Picture and subtitle are optional. Each of them either shows
        // its views with data or hides them.
        EventDetailActivity act = this.activity;
        act.binding.radikoContentView.setVisibility(View.VISIBLE);
        RadikoContentView radikoContentView = act.binding.radikoContentView;
        ActivityFinisher radikoNoticeClickCallback = new ActivityFinisher(this);
        radikoContentView.radiko = eventRadiko;
        radikoContentView.host = radikoNoticeClickCallback;
        // The radiko view's binding fields are read under these names and cast to the widget types
        // the layout uses: a caption TextView, a play icon ImageView, a NetworkImageView for the
        // picture, and title and subtitle TextViews.
        AdBinding radikoBinding = radikoContentView.binding;
        ((TextView) radikoBinding.webView).setText(eventRadiko.getCaption());
        String pictureUrl = eventRadiko.getPictureUrl();
        Object playIcon = radikoBinding.placement;
        Object contentImage = radikoBinding.itemMap;
        // The picture and the play icon are shown or hidden together. The image loads through the
        // shared RequestQueueManager image loader of the view's context.
        if (org.apache.commons.lang3.e_2.d(pictureUrl)) {
            NetworkImageView networkImageView = (NetworkImageView) contentImage;
            networkImageView.setImageUrl(eventRadiko.getPictureUrl(), RequestQueueManager.getInstance(radikoContentView.context).imageLoader);
            networkImageView.setVisibility(View.VISIBLE);
            ((ImageView) playIcon).setVisibility(View.VISIBLE);
        } else {
            ((NetworkImageView) contentImage).setVisibility(View.GONE);
            ((ImageView) playIcon).setVisibility(View.GONE);
        }
        ((TextView) radikoBinding.adController).setText(eventRadiko.getTitle());
        // The subtitle follows the same rule as the picture.
        Object subtitleText = radikoBinding.pendingAction;
        if (org.apache.commons.lang3.e_2.d(eventRadiko.getSubtitle())) {
            TextView textView = (TextView) subtitleText;
            textView.setText(eventRadiko.getSubtitle());
            textView.setVisibility(View.VISIBLE);
            // The early return keeps the GONE below from hiding a subtitle that was just set. When
            // the check fails, only the GONE line runs.
            return;
        }
        ((TextView) subtitleText).setVisibility(View.GONE);
    }

    // radikoの案内を表示
    public void showRadikoNotice(EventRadiko eventRadiko, boolean isFutureEvent) {
        EventDetailActivity act = this.activity;
        // For a future event, the notice uses the future text and the label stays hidden. For a
        // current or past event, the label is shown with the other text. The button is made
        // visible in both cases.
        String noticeText = act.getString(isFutureEvent ? R.string.event_radiko_notice_future : R.string.event_radiko_notice_current_past);
        act.binding.radikoNoticeText.setText(noticeText);
        act.binding.radikoNoticeLabel.setVisibility(isFutureEvent ? View.GONE : View.VISIBLE);
        act.binding.radikoNoticeButton.setVisibility(View.VISIBLE);
        // The click listener takes this renderer and the radiko data. The same listener class is
        // used with other first arguments elsewhere.
        act.binding.radikoNoticeButton.setOnClickListener(new RadikoNoticeClickListener(1, this, eventRadiko));
    }

    // 「リマインド解除」ボタンを表示
    public void showReminderUnregistered() {
        // Changes the reminder button to its unregister style: background, text, and the remove
        // icon instead of the add icon. showReminderRegistered sets the opposite combination. Both
        // leave the button VISIBLE, so exactly one of the two icons shows.
        EventDetailActivity act = this.activity;
        act.binding.reminderButton.setBackgroundResource(R.drawable.event_detail_reminder_unregister_round);
        act.binding.reminderButtonText.setText(R.string.favorite_unregister);
        act.binding.reminderRemoveIcon.setVisibility(View.VISIBLE);
        act.binding.reminderAddIcon.setVisibility(View.GONE);
        act.binding.reminderButton.setVisibility(View.VISIBLE);
    }

    // リマインド登録成功時に呼び出し
    public void onFavoriteRegistered() {
        // Shows the registration success message with the same guards as onFavoriteUnregistered:
        // skip when closing, log IllegalStateException, log BadTokenException. Unlike that method,
        // it changes no icons.
        EventDetailActivity act = this.activity;
        try {
            if (!act.isFinishing() && !act.isDestroyed()) {
                try {
                    ErrorDialogFragment.newInstance(null, act.getResources().getString(R.string.favorite_register_success))
                            .show(act.getSupportFragmentManager(), "fav_register_success");
                } catch (IllegalStateException e) {
                    ErrorLogger.log(e);
                }
            }
        } catch (WindowManager.BadTokenException e) {
            ErrorLogger.log(e);
        }
    }

    // リマインド登録時のダイアログを表示
    public void showFavoriteDialog(String title) {
        // Shows the store-jump dialog with the event title passed as the EVENT_TITLE argument. Its
        // OK listener is an ActivityFinisher bound to this renderer.
        ActivityFinisher storeJumpCallback = new ActivityFinisher(this);
        int requestCode = StoreJumpDialogFragment.DEFAULT_TYPE;
        Activity act = this.activity;
        // Here only null and finishing are checked, not destroyed.
        if (act != null && !act.isFinishing()) {
            StoreJumpDialogFragment dialogFragment = new StoreJumpDialogFragment(0);
            Bundle bundle = new Bundle();
            bundle.putString("EVENT_TITLE", title);
            dialogFragment.setArguments(bundle);
            dialogFragment.okListener = storeJumpCallback;
            // Uses the platform FragmentManager, not the support one the other dialogs use.
            // commitAllowingStateLoss lets the add succeed after state is saved, at the cost of
            // the dialog being dropped if the activity state is later restored.
            FragmentTransaction transaction = act.getFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "FavoriteSi");
            transaction.commitAllowingStateLoss();
        }
    }

    // 「リマインド登録」ボタンを表示
    public void showReminderRegistered() {
        // The opposite of showReminderUnregistered: register background, register text, add icon
        // shown, remove icon hidden.
        EventDetailActivity act = this.activity;
        act.binding.reminderButton.setBackgroundResource(R.drawable.event_detail_reminder_register_round);
        act.binding.reminderButtonText.setText(R.string.favorite_register);
        act.binding.reminderRemoveIcon.setVisibility(View.GONE);
        act.binding.reminderAddIcon.setVisibility(View.VISIBLE);
        act.binding.reminderButton.setVisibility(View.VISIBLE);
    }

    /**
     * 番組詳細の情報を画面にセットする
     */
    public void bindEventDetail(EbisEventDetail ebisEventDetail, Broadcaster broadcaster, EventTimePosition eventTimePosition) {
        // Goes through the screen from top to bottom. Each block either fills and shows its view
        // or hides it, so no block is left showing data from an earlier event when its new data is
        // empty. The exceptions are the top image and the thumbnail list: they are only ever
        // hidden here, and in their filled branches their visibility is left unchanged.
        String description;
        EventYouTubeVideoViews eventYouTubeVideoViews;
        int eCnt = EventDetailActivity.EVENT_COUNT;
        EventDetailActivity act = this.activity;

        // 過去番組の場合、過去番組表示
        if (eventTimePosition == EventTimePosition.PAST) {
            if (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) == SiType.RADIKO) {
                description = act.getString(R.string.event_past_notice_radiko);
            } else {
                description = act.getString(R.string.event_past_notice_tv);
            }
            act.binding.pastNoticeText.setText(description);
            act.binding.pastNoticeLayout.setVisibility(View.VISIBLE);
            act.binding.pastNoticeDivider.setVisibility(View.VISIBLE);
        }
        // radiko番組の場合のみradiko情報を表示
        if (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) == SiType.RADIKO && ebisEventDetail.getRadiko() != null) {
            act.binding.radikoContentView.setVisibility(View.VISIBLE);
        } else {
            act.binding.radikoContentView.setVisibility(View.GONE);
        }
        // タイトル表示
        act.binding.titleText.setText(TextHelper.normalize(ebisEventDetail.getTitle(), false));
        // 放送時間とチャンネル名の表示
        String startTime = ebisEventDetail.getS();
        String endTime = ebisEventDetail.getE();
        SimpleDateFormat defaultFormat = DateFormatter.DEFAULT_FORMAT;
        // The formatted start time has every double space widened to three before " - " is
        // appended. For example, a start of "4/1(Mon)  21:00" becomes "4/1(Mon)   21:00 - "
        // followed by the end time.
        StringBuilder builder = new StringBuilder().append(DateFormatter.formatStartTime(startTime).replaceAll("  ", "   ")).append(" - ");
        Date endDate = DateFormatter.parseDate(endTime);
        // The end time is printed with TIME_FORMAT only when the raw end string parses to a Date.
        String broadcastTime = builder.append(endDate != null ? DateFormatter.TIME_FORMAT.format(endDate) : null).toString();
        String serviceNameWithChNum = ebisEventDetail.getServiceNameWithChNum();
        // チャンネル名が長い場合は改行して表示
        if (serviceNameWithChNum.length() > 16) {
            String timeAndService = android.support.v4.media.a.B(broadcastTime, "\n", serviceNameWithChNum);
            act.binding.broadcastTimeText.setText(timeAndService);
        } else {
            String timeAndService = android.support.v4.media.a.B(broadcastTime, "   ", serviceNameWithChNum);
            act.binding.broadcastTimeText.setText(timeAndService);
        }
        // 説明文横画像
        boolean hasImage = false;
        String topImageUrl = ebisEventDetail.getTopImageUrl();
        // Only a null URL hides the image. An empty string still goes to the NetworkImageView,
        // which then shows no picture.
        if (topImageUrl != null) {
            hasImage = true;
        }
        if (hasImage) {
            act.binding.topImage.setImageUrl(topImageUrl, RequestQueueManager.getInstance(act).imageLoader);
        } else {
            act.binding.topImage.setVisibility(View.GONE);
        }

        // 番組説明文表示
        String descriptionText = ebisEventDetail.getDt();
        EventDetailRenderer renderer = act.renderer;
        EventDetailCallbacks adPositionCallback = act.adPositionCallback;
        // The description goes through cleanText, then gets talent-name spans with this renderer
        // as the tap handler, then link spans routed to the activity's adPositionCallback.
        // LinkMovementMethod makes those spans respond to taps.
        if (org.apache.commons.lang3.e_2.c(descriptionText)) {
            SpannableString spannableString = AppUtils.buildTalentSpans(act, TextHelper.cleanText(descriptionText), ebisEventDetail.getAllTalentList(), renderer);
            TextHelper.applyLinks(act, spannableString, adPositionCallback);
            act.binding.descriptionText.setText(spannableString);
            act.binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            act.binding.descriptionText.setVisibility(View.VISIBLE);
        } else {
            act.binding.descriptionText.setVisibility(View.GONE);
        }

        // 詳細説明(メイン/サブ/公式ノート)表示
        EventDescriptionView eventDescriptionView = act.binding.eventDescriptionView;
        EventDescriptionList descriptions = ebisEventDetail.getDescriptions();
        String officialNote = ebisEventDetail.getOfficialNote();
        ArrayList<EventTalent> allTalentList = ebisEventDetail.getAllTalentList();
        ArrayList<EventDescription> mainDescriptionList;
        // A missing descriptions object is treated like empty lists, so both containers are hidden
        // instead of throwing.
        if (descriptions != null) {
            mainDescriptionList = descriptions.getMainDescriptionList();
        } else {
            mainDescriptionList = null;
        }
        Context descriptionContext = eventDescriptionView.context;
        AdBinding descriptionBinding = eventDescriptionView.binding;
        if (mainDescriptionList != null && mainDescriptionList.size() > 0) {
            // Each main description gets its own EventDescriptionView2, holding the description
            // and the full talent list. That view's title and note texts are filled and it is
            // appended to the main container in list order.
            for (EventDescription eventDescription : mainDescriptionList) {
                EventDescriptionView2 mainView = new EventDescriptionView2(descriptionContext);
                mainView.description = eventDescription;
                mainView.items = allTalentList;
                com.google.common.reflect.z_2 itemBinding = mainView.binding;
                ((SelectableTextView) itemBinding.instance).setText(eventDescription.getTitle());
                // The note is cleaned first. The normalize pass runs only when it holds one of the
                // escaped sequences checked below, and it runs before spans are added so span
                // offsets match the final text.
                String note = TextHelper.cleanText(mainView.description.getNote());
                // 全角のURLを含む場合は正規化する
                if (note.contains("\uff48\uff54\uff54\uff50") || note.contains("\uff48\uff54\uff54\uff50\uff53")) {
                    note = TextHelper.normalize(note, true);
                }
                ArrayList talents = mainView.items;
                Context itemContext = mainView.context;
                // Spans are built with the item view's own context, while the callbacks still come
                // from the activity. Talent taps therefore reach this renderer, and link taps
                // reach adPositionCallback.
                SpannableString spannableString = AppUtils.buildTalentSpans(itemContext, note, talents, renderer);
                TextHelper.applyLinks(itemContext, spannableString, adPositionCallback);
                ((SelectableTextView) itemBinding.secondary).setText(spannableString);
                ((SelectableTextView) itemBinding.secondary).setMovementMethod(LinkMovementMethod.getInstance());
                ((LinearLayout) descriptionBinding.webView).addView(mainView);
            }
        } else {
            ((LinearLayout) descriptionBinding.webView).setVisibility(View.GONE);
        }
        ArrayList<EventDescription> subDescriptionList;
        if (descriptions != null) {
            subDescriptionList = descriptions.getSubDescriptionList();
        } else {
            subDescriptionList = null;
        }
        if (subDescriptionList != null && subDescriptionList.size() > 0) {
            // The view's items list is replaced on each call and tracks only the sub description
            // views. Main description views are added to their container without being recorded
            // anywhere.
            eventDescriptionView.items = new ArrayList<>();
            // Each sub description uses the same clean, normalize, span and link steps as the main
            // loop, but in a SubEventDescriptionView placed in the second container.
            for (EventDescription eventDescription : subDescriptionList) {
                SubEventDescriptionView subView = new SubEventDescriptionView(descriptionContext);
                subView.description = eventDescription;
                subView.items = allTalentList;
                AdContainer itemBinding = subView.binding;
                ((SelectableTextView) itemBinding.third).setText(eventDescription.getTitle());
                String note = TextHelper.cleanText(subView.description.getNote());
                // 全角のURLを含む場合は正規化する
                if (note.contains("\uff48\uff54\uff54\uff50") || note.contains("\uff48\uff54\uff54\uff50\uff53")) {
                    note = TextHelper.normalize(note, true);
                }
                ArrayList talents = subView.items;
                Context itemContext = subView.context;
                SpannableString spannableString = AppUtils.buildTalentSpans(itemContext, note, talents, renderer);
                TextHelper.applyLinks(itemContext, spannableString, adPositionCallback);
                ((SelectableTextView) itemBinding.second).setText(spannableString);
                ((SelectableTextView) itemBinding.second).setMovementMethod(LinkMovementMethod.getInstance());
                ((LinearLayout) descriptionBinding.secondaryAction).addView(subView);
                eventDescriptionView.items.add(subView);
            }
        } else {
            ((LinearLayout) descriptionBinding.secondaryAction).setVisibility(View.GONE);
        }
        if (officialNote != null && officialNote.length() > 0) {
            Spanned spanned;
            // On API 24 (N) and later the note goes through HtmlParser; earlier versions use the
            // platform Html.fromHtml. Either way the result is a Spanned, which is wrapped in a
            // SpannableString so spans can be added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = HtmlParser.fromHtml(officialNote);
            } else {
                spanned = Html.fromHtml(officialNote);
            }
            // Talents are keyed by normalized name, so the note can be matched against names
            // written in a different form. When two talents share a normalized name, the later one
            // in allTalentList replaces the earlier.
            HashMap talentMap = new HashMap<>();
            for (EventTalent talent : allTalentList) {
                talentMap.put(talent.getNormalizedName(), talent);
            }
            SpannableString spannableString = new SpannableString(spanned);
            // The span method gets both the SpannableString and its plain text, so name positions
            // found in the text map one to one onto the spanned characters.
            AppUtils.applyTalentSpans(descriptionContext, spannableString, spanned.toString(), talentMap, renderer);
            TextHelper.applyLinks(descriptionContext, spannableString, adPositionCallback);
            ((TextView) descriptionBinding.placement).setText(spannableString);
            ((TextView) descriptionBinding.placement).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            ((ExpandableLayout) descriptionBinding.itemMap).setVisibility(View.GONE);
            ((LinearLayout) descriptionBinding.items).setVisibility(View.GONE);
            // The title turns INVISIBLE and keeps its space. This happens only when there is
            // neither an official note nor any sub description, even if main descriptions are
            // shown.
            if (subDescriptionList == null || subDescriptionList.size() == 0) {
                ((TextView) descriptionBinding.adController).setVisibility(View.INVISIBLE);
            }
        }
        // いずれかの説明が表示されている場合のみ表示
        boolean hasDescription = ((LinearLayout) descriptionBinding.webView).getVisibility() == View.VISIBLE
                || ((LinearLayout) descriptionBinding.secondaryAction).getVisibility() == View.VISIBLE
                || ((ExpandableLayout) descriptionBinding.itemMap).getVisibility() == View.VISIBLE
                || ((LinearLayout) descriptionBinding.items).getVisibility() == View.VISIBLE;
        // The block is GONE unless at least one of the four containers is VISIBLE. The title's
        // state does not count.
        eventDescriptionView.setVisibility(hasDescription ? View.VISIBLE : View.GONE);

        // 出演者
        ArrayList<EventTalent> talentList = ebisEventDetail.getDisplayTalentList();
        // The talent list gets a new adapter stored on the activity, with this renderer as the tap
        // handler. A null or empty list hides both the list and the more button.
        if (talentList != null && talentList.size() > 0) {
            EventTalentAdapter talentAdapter = act.talentAdapter = new EventTalentAdapter(act, talentList, renderer);
            act.binding.talentRecyclerView.setAdapter(talentAdapter);
            act.binding.talentRecyclerView.setVisibility(View.VISIBLE);
            // With 17 or more talents the more button appears and handles the expansion. With 16
            // or fewer, the footer shows instead, and the list's margins become top 0 and bottom
            // 12dp; left and right stay as they are.
            if (talentList.size() > 16) {
                // 出演者の項目が多いときだけプルダウン表示
                act.binding.talentMoreButton.setVisibility(View.VISIBLE);
                act.binding.talentMoreButton.setOnClickListener(new EventDetailTapListener(act, 3));
            } else {
                act.binding.talentMoreButton.setVisibility(View.GONE);
                act.binding.talentFooter.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) act.binding.talentRecyclerView.getLayoutParams();
                params.setMargins(params.leftMargin, 0, params.rightMargin, act.getResources().getDimensionPixelSize(R.dimen.dimen_12dp));
                act.binding.talentRecyclerView.setLayoutParams(params);
            }
        } else {
            act.binding.talentRecyclerView.setVisibility(View.GONE);
            act.binding.talentMoreButton.setVisibility(View.GONE);
        }

        // YouTube動画一覧表示
        ArrayList<EventVideo> mrVideoList;
        EventVideoList eventVideoList = ebisEventDetail.getMrurls();
        // Videos are deduplicated first, so the same video ID appearing twice gets one player. The
        // view keeps the IDs in videoList and the created players in videoSlots.
        if (eventVideoList != null && eventVideoList.size() > 0) {
            eventYouTubeVideoViews = act.binding.youTubeVideoViews;
            mrVideoList = eventVideoList.createDeduplicatedList();
            eventYouTubeVideoViews.host = act.videoPositionCallback;
            eventYouTubeVideoViews.videoList = new ArrayList<>();
            eventYouTubeVideoViews.activity = act;
            for (EventVideo eventVideo : mrVideoList) {
                eventYouTubeVideoViews.videoList.add(eventVideo.getVideoId());
            }
            ViewGroup videoContainer = eventYouTubeVideoViews.listContainer;
            // The container is cleared before new players are added, so binding again does not
            // stack old players.
            videoContainer.removeAllViews();
            eventYouTubeVideoViews.videoSlots = new ArrayList<>();
            for (String videoId : (ArrayList<String>) eventYouTubeVideoViews.videoList) {
                YoutubeVideoView youtubeVideoView = new YoutubeVideoView(eventYouTubeVideoViews.context);
                Activity videoActivity = eventYouTubeVideoViews.activity;
                EventDetailCallbacks videoCallback = eventYouTubeVideoViews.host;
                youtubeVideoView.videoId = videoId;
                youtubeVideoView.activity = videoActivity;
                youtubeVideoView.host = videoCallback;
                // JavaScript must be on for the player page to run. Playback without a user
                // gesture and the wide viewport let the embedded player size itself to the view's
                // width.
                youtubeVideoView.webView.getSettings().setJavaScriptEnabled(true);
                youtubeVideoView.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                youtubeVideoView.webView.getSettings().setLoadWithOverviewMode(true);
                youtubeVideoView.webView.getSettings().setUseWideViewPort(true);
                youtubeVideoView.webView.setWebViewClient(new ConfigurableWebViewClient(youtubeVideoView));
                com.ironsource.sdk.controller.g chromeClient = new com.ironsource.sdk.controller.g(youtubeVideoView);
                youtubeVideoView.webView.setWebChromeClient(chromeClient);
                WebView webView = youtubeVideoView.webView;
                // The holder supplies the same video ID twice: once as videoId and once as the
                // playlist value that goes with the loop setting.
                ConnectionHolder connectionHolder = new ConnectionHolder(youtubeVideoView.videoId);
                // YouTube IFrame Player APIで動画プレイヤーを埋め込む
                webView.loadData(android.support.v4.media.a.p(new StringBuilder("<!doctype html><html lang=\"ja\"><head><meta charset=\"UTF-8\"><style type=\"text/css\"> html, body { height: 100%; width: 100%; margin: 0; padding: 0; overflow: hidden;}.player-container { position: relative; width: 100%; height: 0; padding-bottom: 56.25%; }.player-container iframe { width: 100%; height: 100%; position: absolute; top: 0; left: 0; }</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"><script defer src=\"https://www.youtube.com/iframe_api\"></script></head><body><div class= \"player-container\"><div id= \"player\"></div></div><script>var tag = document.createElement('script');tag.src =\"https://www.youtube.com/iframe_api\"; var firstScriptTag = document.getElementsByTagName('script')[0]; firstScriptTag.parentNode.insertBefore(tag, firstScriptTag); var player; function onYouTubeIframeAPIReady() { player = new YT.Player('player', { height:'100%', width:'100%', videoId:'")
                                .append((String) connectionHolder.videoId)
                                .append("', events: { 'onReady': onPlayerReady, 'onStateChange': onPlayerStateChange }, playerVars: { 'modestbranding': 1, 'autoplay': 0, 'fs': 1, 'controls': 1, 'rel':0, 'loop': 1,  'playlist': '"),
                                (String) connectionHolder.videoId,
                                "'} });  } function onPlayerReady(event) {  } function onPlayerStateChange(event) { }</script></body></html>"),
                        "text/html", "utf-8");
                videoContainer.addView(youtubeVideoView);
                // The bottom padding of 10 pixels is set after adding, to space one player from
                // the next.
                youtubeVideoView.setPadding(0, 0, 0, 10);
                eventYouTubeVideoViews.videoSlots.add(youtubeVideoView);
            }
            act.binding.youTubeVideoViews.setVisibility(View.VISIBLE);
        } else {
            act.binding.youTubeVideoViews.setVisibility(View.GONE);
        }
        // サムネイル表示
        ArrayList<String> eventImageUrlList = ebisEventDetail.getSubImageUrlList();
        if (eventImageUrlList != null && eventImageUrlList.size() > 0) {
            // Only the adapter is set here, so the thumbnail list keeps its layout visibility. It
            // is hidden when the list is null or empty.
            act.binding.subImageList.setAdapter(new ThumbnailAdapter(act, eventImageUrlList));
        } else {
            act.binding.subImageList.setVisibility(View.GONE);
        }
        // バナー表示
        if (ebisEventDetail.getBtnImg() != null && ebisEventDetail.getBtnImg().size() > 0) {
            EventBannerView eventBannerView_0 = act.binding.eventBannerView;
            ArrayList<EventBanner> btnImgList = ebisEventDetail.getBtnImg();
            ((RecyclerView) eventBannerView_0.binding.secondary).setAdapter(new EventBannerAdapter(eventBannerView_0.context, btnImgList, adPositionCallback));
            act.binding.eventBannerView.setVisibility(View.VISIBLE);
        } else {
            act.binding.eventBannerView.setVisibility(View.GONE);
        }
        // 外部リンク表示
        if (ebisEventDetail.getNormalizedUrlList() != null && ebisEventDetail.getNormalizedUrlList().size() > 0) {
            EventLinkAroundLayout eventLinkAroundLayout_0 = act.binding.linkAroundLayout;
            ArrayList<ExternalUrl> normalExtUrlList = ebisEventDetail.getNormalizedUrlList();
            eventLinkAroundLayout_0.links = normalExtUrlList;
            // Each external URL becomes its own wrap-content link view, appended to the layout in
            // list order with its display title.
            for (ExternalUrl externalUrl : normalExtUrlList) {
                ExternalLinkView externalLinkView = new ExternalLinkView(eventLinkAroundLayout_0.context);
                externalLinkView.externalUrl = externalUrl;
                externalLinkView.host = adPositionCallback;
                ((TextView) externalLinkView.binding.secondary).setText(externalUrl.getDisplayTitle());
                eventLinkAroundLayout_0.addView(externalLinkView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The task is posted to the layout's message queue, so it runs after the links just
            // added have been measured and laid out.
            act.binding.linkAroundLayout.post(new TaskRunnable(act, 27));
        } else {
            act.binding.linkAroundLayout.setVisibility(View.GONE);
        }
        if (broadcaster != null) {
            // Broadcaster data is optional. Without it, the broadcaster part is not bound at all.
            act.bindBroadcaster(ebisEventDetail, broadcaster);
        }
        // Embed領域の表示制御
        if (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) == SiType.DTTB || com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) == SiType.BS) {
            if (eventTimePosition == EventTimePosition.PAST) {
                act.binding.embedContainer.setVisibility(View.GONE);
            } else {
                act.binding.embedContainer.setVisibility(View.VISIBLE);
            }
        } else {
            act.binding.embedContainer.setVisibility(View.GONE);
        }
        // 追加アイコンの表示有無
        if (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) == SiType.CSP) {
            act.binding.extraIconLayout.setVisibility(View.GONE);
        } else {
            act.binding.extraIconLayout.setVisibility(View.VISIBLE);
        }
        EventDetailWidgetHolder eventDetailWidgetHolder_0 = act.widgetHolder;
        // 次の番組がある場合のみ表示
        if (ebisEventDetail.getNext() != null) {
            // Next and previous events are bound with the activity's shared widget holder and are
            // shown only when present.
            act.binding.nextEventView.bind(ebisEventDetail.getNext(), eventDetailWidgetHolder_0);
            act.binding.nextEventView.setVisibility(View.VISIBLE);
        } else {
            act.binding.nextEventView.setVisibility(View.GONE);
        }
        // 前の番組がある場合のみ表示
        if (ebisEventDetail.getPrev() != null) {
            act.binding.prevEventView.bind(ebisEventDetail.getPrev(), eventDetailWidgetHolder_0);
            act.binding.prevEventView.setVisibility(View.VISIBLE);
        } else {
            act.binding.prevEventView.setVisibility(View.GONE);
        }
        // 関連番組
        ArrayList<EbisRelationEvent> relations = ebisEventDetail.getRelations();
        // The related-events title depends on the recommender flag: when it is set, a fixed
        // recommendation heading is used; otherwise the service name is followed by a fixed
        // suffix. Taps go to the activity's relatedEventListener.
        if (relations != null && relations.size() > 0) {
            RelatedEventView relatedEventView_0 = act.binding.relatedEventView;
            ArrayList<EbisRelationEvent> relatedList = ebisEventDetail.getRelations();
            String serviceName = ebisEventDetail.getServiceName();
            boolean relationRecommender = ebisEventDetail.isRelationRecommender();
            EventListBinding relatedBinding = relatedEventView_0.binding;
            if (relationRecommender) {
                relatedBinding.title.setText("この番組に興味がある人が他にもチェックしている番組");
            } else {
                relatedBinding.title.setText(serviceName + "の番組");
            }
            if (relatedList != null && relatedList.size() > 0) {
                relatedBinding.recycler.setAdapter(new RelatedEventAdapter(relatedEventView_0.context, relatedList, act.relatedEventListener));
            } else {
                relatedBinding.recycler.setVisibility(View.GONE);
            }
            act.binding.relatedEventView.setVisibility(View.VISIBLE);
        } else {
            act.binding.relatedEventView.setVisibility(View.GONE);
        }
        // 広告表示制御
        boolean adRendered = true;
        // Ads are ruled out first by service type (CS, CSP, BS4K, RADIKO, CS4K) and by a
        // normalized service name containing "NHK". Only the remaining events get a channel ID,
        // which is checked against the list below.
        if ((com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) != SiType.CS) && (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) != SiType.CSP) && (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) != SiType.BS4K) && (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) != SiType.RADIKO) && (com.mbridge.msdk.foundation.b.a.b_2.q(ebisEventDetail) != SiType.CS4K) && !TextHelper.normalize(ebisEventDetail.getServiceName(), false).contains("NHK")) {
            String sid = ebisEventDetail.getSid();
            // The channel ID is built from the numeric service type and the service ID. Any ID in
            // the case list turns ads off; every other ID keeps them on.
            String adPlaceId = TextHelper.toChannelId(SiType.get(ebisEventDetail.getSiType().intValue()), sid);
            // 以下のチャンネルでは広告を表示しない
            switch (adPlaceId) {
                case "191":
                case "192":
                case "193":
                case "200":
                case "201":
                case "202":
                case "234":
                case "236":
                case "242":
                case "243":
                case "244":
                case "245":
                case "251":
                case "252":
                case "255":
                case "256":
                    adRendered = false;
                    break;
                default:
                    break;
            }
        } else {
            adRendered = false;
        }
        if (adRendered) {
            // setMargins takes raw pixels, so 18 and 30 here do not scale with screen density. The
            // casts require the parents to use LinearLayout.LayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams_1 = (LinearLayout.LayoutParams) act.binding.eventAdView.getLayoutParams();
            marginLayoutParams_1.setMargins(marginLayoutParams_1.leftMargin, 18, marginLayoutParams_1.rightMargin, marginLayoutParams_1.bottomMargin);
            EventAdView eventAdView = act.binding.eventAdView;
            ViewGroup.MarginLayoutParams marginLayoutParams_2 = (LinearLayout.LayoutParams) ((LinearLayout) eventAdView.binding.secondary).getLayoutParams();
            marginLayoutParams_2.setMargins(marginLayoutParams_2.leftMargin, 30, marginLayoutParams_2.rightMargin, 0);
            Context adContext = eventAdView.context;
            // A new AdView is created each time and put into a cleared container, so binding again
            // replaces the earlier ad instead of adding a second one.
            AdView adView = new AdView(adContext);
            eventAdView.adView = adView;
            // A null context leaves the ad unit ID null.
            adView.setAdUnitId(adContext == null ? null : adContext.getString(R.string.event_detail_banner_unit_id));
            ViewGroup adContainer = eventAdView.adContainer;
            adContainer.removeAllViews();
            adContainer.addView(eventAdView.adView);
            // The inline adaptive size uses a 300dp width and allows a height of up to 250dp.
            AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(300, 250);
            eventAdView.adView.setAdSize(adSize);
            AdRequest adRequest_0 = new AdRequest.Builder().build();
            if (adRequest_0 != null) {
                eventAdView.adView.loadAd(adRequest_0);
                eventAdView.adView.setAdListener(eventAdView.adListener);
            }

            act.binding.eventAdView.setVisibility(View.VISIBLE);

            // 広告の直後に表示される項目の上部マージンを調整
            if (ebisEventDetail.getNext() != null) {
                LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) act.binding.nextEventView.getLayoutParams();
                minParams.setMargins(marginLayoutParams_1.leftMargin, 30, marginLayoutParams_1.rightMargin, marginLayoutParams_1.bottomMargin);
            } else if (ebisEventDetail.getPrev() != null) {
                LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) act.binding.prevEventView.getLayoutParams();
                minParams.setMargins(marginLayoutParams_1.leftMargin, 30, marginLayoutParams_1.rightMargin, marginLayoutParams_1.bottomMargin);
            } else if (relations != null && relations.size() > 0) {
                LinearLayout.LayoutParams minParams = (LinearLayout.LayoutParams) act.binding.relatedEventView.getLayoutParams();
                minParams.setMargins(marginLayoutParams_1.leftMargin, 30, marginLayoutParams_1.rightMargin, marginLayoutParams_1.bottomMargin);
            }

            // The second ad view is set up like the first, with a white background, its instance
            // view hidden, zero vertical margins, and its own unit ID.
            EventAdView secondAdView = act.binding.eventSecondAdView;
            com.google.common.reflect.z_2 secondAdBinding = secondAdView.binding;
            ((View) secondAdBinding.instance).setBackgroundColor(Color.WHITE);
            ((View) secondAdBinding.instance).setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams_11 = (LinearLayout.LayoutParams) ((LinearLayout) secondAdBinding.secondary).getLayoutParams();
            marginLayoutParams_11.setMargins(marginLayoutParams_11.leftMargin, 0, marginLayoutParams_11.rightMargin, 0);
            Context secondAdContext = secondAdView.context;
            AdView secondAd = new AdView(secondAdContext);
            secondAdView.adView = secondAd;
            secondAd.setAdUnitId(secondAdContext == null ? null : secondAdContext.getString(R.string.event_detail_banner_second_unit_id));
            ViewGroup secondAdContainer = secondAdView.adContainer;
            secondAdContainer.removeAllViews();
            secondAdContainer.addView(secondAdView.adView);
            AdSize secondAdSize = AdSize.getInlineAdaptiveBannerAdSize(300, 250);
            secondAdView.adView.setAdSize(secondAdSize);
            AdRequest secondAdRequest = new AdRequest.Builder().build();
            if (secondAdRequest != null) {
                secondAdView.adView.loadAd(secondAdRequest);
                secondAdView.adView.setAdListener(secondAdView.adListener);
            }

            act.binding.eventSecondAdView.setVisibility(View.VISIBLE);
        } else {
            // When ads are ruled out, both ad views are hidden, so neither keeps an ad from an
            // earlier event.
            act.binding.eventAdView.setVisibility(View.GONE);
            act.binding.eventSecondAdView.setVisibility(View.GONE);
        }
    }

}
