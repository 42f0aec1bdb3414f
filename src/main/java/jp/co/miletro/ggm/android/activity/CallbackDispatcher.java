/*
 * Implements many unrelated callback interfaces and routes each callback to the object passed as
 * target, casting it to the class that callback expects. An instance can therefore serve only the
 * callbacks whose cast matches its target; any other callback throws ClassCastException.
 * openCsSettings and onCanceled also branch on type. onFailure settles a shared RequestState once,
 * under its lock. onLoaded feeds native ads into the talent programs adapter and refreshes the
 * rows where ads sit.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;

import app.favorite.ui.TalentProgramsAdapter;
import ads.NativeAdLoadListener;
import app.consent.ClickListener;
import app.dialog.DismissCallback;
import app.dialog.OfflineListener;
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.CompletionCallback;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.presenter.TalentDetailPresenter;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;
import app.epg.EpgUtils;
import prompt.PromptListener;
import image.loader.RequestState;
import search.PageLoadListener;
import app.search.SearchHeaderListener;
import app.decode.util.AbstractDecoder;

public final class CallbackDispatcher implements PageLoadListener, OfflineListener, ClickListener, DismissCallback, SearchHeaderListener, ErrorListener, NativeAdLoadListener, PromptListener, org.chromium.net.c_2, header.UrgeNoticeActionListener, epgview.CacheBaseExt {
    /**
     * Only openCsSettings and onCanceled switch on type: 0 takes the favourite path and any other
     * value the other path. The other constructors set 15.
     */
    public int type;
    /**
     * Receives every callback. Its runtime class must match the cast used by whichever callback
     * method is invoked.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSearch() {
    }

    @Override
    public final void loadPage(String url) {
        // Opens the portal screen for the given URL and then finishes the logo screen, so going
        // back does not return to it.
        LogoActivity logoActivity = (LogoActivity) this.target;
        Intent intent = new Intent(logoActivity, AreaBroadcastPortalActivity.class);
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        logoActivity.startActivity(intent);
        logoActivity.finish();
    }

    /**
     * Finishes the search result screen without a transition, because both animation resources
     * passed are 0.
     */
    @Override
    public final void onHeaderTouched() {
        ((SearchResultActivity) this.target).finish();
        ((SearchResultActivity) this.target).overridePendingTransition(0, 0);
    }

    @Override
    public final FileChannel d() throws FileNotFoundException {
        // Opens the target file for reading, and a missing file surfaces as FileNotFoundException.
        // Nothing here closes the stream, so it stays open behind the returned channel.
        return new FileInputStream((File) this.target).getChannel();
    }

    @Override
    public final void onDismiss() {
        ((TalentDetailCallbacks) this.target).activity.presenter.controller.activity.finish();
    }

    @Override
    public final void onClick() {
        openCsSettings();
    }

    public final void openCsSettings() {
        switch (this.type) {
            case 0:
				FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
				// Saves the urge state and clears the tap flag before the app details settings
				// screen is launched. The urge header is hidden after the launch.
				favoriteActivity.presenter.saveUrgeState();
				FavoriteAgent.getInstance().setFavoriteUrgeDisplayTap(false);
				Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.dalvavan.gguide.android"));
				favoriteActivity.startActivity(intent);
				favoriteActivity.binding.urgeNoticeHeader.setVisibility(View.GONE);
				return;
            default:
				final NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.target;
				// One-element array that both the single-choice listener and the OK listener
				// receive, so the choice made in the list reaches the OK handler.
				final int[] selectedMinutes = new int[1];
				int reminderMinutes = EpgUtils.getFavoriteReminderValue(GGMApplication.instance);
				String[] stringArray = notificationSettingsActivity.getResources().getStringArray(R.array.favorite_flag_values);
				// Maps the stored reminder minutes to a list index: 5 gives 0, 15 gives 1, 30
				// gives 2, and any other value also falls back to 0. For example, a stored 15
				// preselects the second entry.
				int selectedIndex = reminderMinutes != 5 ? reminderMinutes != 15 ? reminderMinutes != 30 ? 0 : 2 : 1 : 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(notificationSettingsActivity, R.style.GgmDialogTheme);
				builder.setTitle(R.string.dialog_custom_favorite_title);
				builder.setSingleChoiceItems(stringArray, selectedIndex, new NotificationIntervalListener(notificationSettingsActivity, selectedIndex, selectedMinutes));
				builder.setPositiveButton(R.string.dialog_ok, new NotificationTimeClickListener(notificationSettingsActivity, selectedMinutes));
				builder.setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(0));
				builder.show();
				return;
        }
    }

    @Override
    public final void onCanceled() {
        switch (this.type) {
            case 0:
				// Does the same bookkeeping as openCsSettings type 0 without opening settings; the
				// header is simply hidden.
				FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
				favoriteActivity.presenter.saveUrgeState();
				FavoriteAgent.getInstance().setFavoriteUrgeDisplayTap(false);
				favoriteActivity.binding.urgeNoticeHeader.setVisibility(View.GONE);
                return;
            // Any nonzero type treats the target as the logo screen and closes it.
            default:
				((LogoActivity) this.target).finish();
				return;
        }
    }

    @Override
    public final void onFailed() {
    }

    @Override
    public final void onFailure(Exception exc) {
        // Every check and write on the request state happens under its lock, so concurrent
        // failures cannot both pass the done check.
        synchronized (((RequestState) this.target).lock) {
            RequestState requestState = (RequestState) this.target;
            // The done flag makes the first failure win. Once it is set, later calls return
            // without cancelling or notifying again.
            if (requestState.done) {
                return;
            }
            requestState.done = true;
            // Cancels each request held in successCallbacks before the failure is reported.
            for (ApiRequest2 request : (ArrayList<ApiRequest2>) requestState.successCallbacks) {
                request.cancel();
            }
            RequestState requestState2 = (RequestState) this.target;
            // The result callback is optional. With none set, the failure is recorded only through
            // the done flag.
            if ((CompletionCallback) requestState2.result != null) {
                ((CompletionCallback) requestState2.result).onFailed(exc);
            }
        }
    }

    @Override
    public final void onLoaded(ArrayList nativeAds) {
        TalentEventView talentEventView = (TalentEventView) ((TalentDetailPresenter) this.target).controller.activity.binding.talentEventView;
        for (NativeAd nativeAd : (ArrayList<NativeAd>) nativeAds) {
            // Ads are appended, so ads from earlier loads stay in the list and each load makes it
            // longer.
            talentEventView.tvAdapter.nativeAds.add(nativeAd);
        }
        TalentProgramsAdapter talentProgramsAdapter = talentEventView.tvAdapter;
        ArrayList items = talentProgramsAdapter.items;
        // With a null or empty item list, no row is refreshed and the ads are only stored.
        if (items != null && items.size() != 0) {
            // With fewer than 5 items, a single row is refreshed at index items.size(), just after
            // the last item; for 3 items that is position 3.
            if (items.size() < 5) {
                talentProgramsAdapter.notifyItemChanged(items.size());
                return;
            }
            // 広告の挿入位置は6件ごと
            int i = 0;
            // Refreshes one row per stored ad at positions 5, 11, 17 and so on, the sixth slot of
            // each group of six. With two ads that is positions 5 and 11.
            while (i < talentProgramsAdapter.nativeAds.size()) {
                int i2 = i + 1;
                talentProgramsAdapter.notifyItemChanged((i2 * 6) - 1);
                i = i2;
            }
        }
    }

    /**
     * Uses a fresh empty HashSet as the target.
     */
    public CallbackDispatcher() {
        this(new HashSet());
    }

    public CallbackDispatcher(HashSet hashSet) {
        this.type = 15;
        this.target = hashSet;
    }
}
