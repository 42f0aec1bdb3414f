/*
 * Holds the state of the talent detail screen and runs its actions. It loads the talent's TV and
 * radio programs through TalentAgent, works out from the application's stored favorite data
 * whether the talent is registered, toggles that registration, and shares the talent.
 * toggleFavorite sends an add or delete request; its callback updates registered and the view,
 * then reloads favorite data, which runs refreshFavoriteState again. registered stays null until
 * refreshFavoriteState has run, and toggleFavorite does nothing before that.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ShareCompat;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.HashMap;

import app.tracking.AppSessionTracker;
import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.activity.TalentDetailCallbacks;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.TalentAgent;
import jp.co.miletro.ggm.android.log.entity.content.talent.TalentReminderContent;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;

public final class TalentDetailPresenter {

    /** 情報ロード完了時のcallback。*/
    public TalentDetailCallbacks controller;
    /** お気に入り登録済みならtrue、未確認ならnull */
    public Boolean registered;
    /** 対象の出演者ID */
    public String eventId;
    /** 登録済みお気に入り項目のID */
    public String favoriteItemId;
    /** ログ送信用の遷移元 */
    public String from;
    /** 表示中の出演者情報 */
    public Talent talent;
    /** アプリに保存されたお気に入りデータ */
    public FavoriteData favoriteData;
    public String label;
    public HashMap params;
    public boolean flag;

    /** 出演者のラジオ番組をロードする。 */
    public void loadRadikoPrograms2(Context context) {
        TalentAgent agent = TalentAgent.getInstance();
        TalentRadikoEventsCallback callback =
                new TalentRadikoEventsCallback(TalentDetailPresenter.this, context);
        // eventId is used as the talent ID. Each load gets its own callback holding this presenter
        // and the context.
        agent.loadRadikoPrograms(eventId, callback);
    }

    /** 出演者のテレビ番組をロードする。 */
    public void loadTvPrograms2(Context context) {
        TalentAgent agent = TalentAgent.getInstance();
        TalentEventsCallback callback =
                new TalentEventsCallback(TalentDetailPresenter.this, context);
        // Same talent ID as the radio load; the TV result goes to a separate callback type.
        agent.loadTvPrograms(eventId, callback);
    }

    /** お気に入り状態のチェック */
    public void refreshFavoriteState() {
        // The shared application copy is read on every call, so the latest data stored by
        // FavoriteDataLoadCallback2 is used.
        favoriteData = GGMApplication.instance.favoriteData;
        // Missing data, or a missing inner API object, counts as not registered and shows the
        // register prompt.
        if (favoriteData != null && favoriteData.getFavoriteData() != null) {
            GgmApi api = this.favoriteData.getFavoriteData();
            // With no talent favorites, the loop finds nothing and the check after it is skipped,
            // so the prompt is shown only here.
            if (api.talent.isEmpty()){
                registered = false;
                controller.showRegisterPrompt();
            }
            // A match sets the registered state and stops the loop; only when no item matches is
            // registered set to false and the prompt shown once, after the loop.
            boolean found = false;
            for (EventItem item : api.talent) {
                // Target IDs are compared with eventId as strings. The item's own ID is kept
                // because a later delete request sends it.
                if (item.getTargetId().equals(eventId)) {
                    favoriteItemId = item.getId();
                    registered = true;
                    found = true;
                    TalentDetailActivity activity = controller.activity;
                    activity.binding.favoriteButton.setVisibility(View.VISIBLE);
                    activity.binding.favoriteButton.setBackgroundResource(R.drawable.event_detail_reminder_unregister_round);
                    activity.binding.favoriteButtonText.setText(R.string.favorite_unregister);
                    activity.binding.header.setReminderState(true);
                    break;
                }
            }
            if (!found && !api.talent.isEmpty()) {
                registered = false;
                controller.showRegisterPrompt();
            }
        } else {
            registered = false;
            controller.showRegisterPrompt();
        }
    }

    /**  お気に入り登録・解除をして結果を処理する。*/
    public void toggleFavorite(TalentDetailActivity activity , String from) {
        /** nullの時は登録確認が終わっていないので何もせず処理を抜ける。 */
        if (registered == null) {
            return;
        }
        /** ログ用の遷移元を保持する */
        this.from = from;

        // registered is non-null past the early return. A registered talent is removed by its
        // stored favorite item ID; otherwise an add request is sent.
        if (registered) {
            /** 登録解除処理の実行 */
            String id = this.favoriteItemId;
            String userId = AbstractDecoder.getOrCreateUserId();


            FavoriteAgent.getInstance()
                    .deleteFavoriteItem(userId, id, new TalentFavoriteRemoveCallback(this));


        } else {

            // The add request parses eventId as an int, so it must be numeric, and it reads the
            // talent's name, so talent must already be loaded.
            TalentDetailActivity activity1 = controller.activity;
            /** プログレスを出す */
            Dialog dialog = activity1.progressDialog;
            // An open dialog is reused rather than stacked; the add callback dismisses it and
            // clears the field.
            if (dialog == null) {
                ProgressDialog progressDialog = new ProgressDialog(activity1);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(activity1.getResources().getString(R.string.reminder_register_progress));
                progressDialog.show();
                activity1.progressDialog = progressDialog;
            }
            /** 新規登録処理の実行 */
            FavoriteAgent.getInstance()
                    .addFavoriteItem(AbstractDecoder.getOrCreateUserId(), "talent", Integer.parseInt(this.eventId),
                            this.talent.getName(), true, new TalentFavoriteAddCallback(this));
        }
        // The action name is picked from registered, and logged only when eventId is set; the page
        // name comes from the activity passed in.
        if (registered) {
            String eventId = this.eventId;
            if (eventId != null) {
                TalentReminderContent content = new TalentReminderContent(eventId, false);
                String type = AbstractDecoder.getPageName(activity);
                AppSessionTracker.INSTANCE.logAction("TapRemoveReminder", type, null, content);
            }
        } else {
            String eventId = this.eventId;
            if (eventId != null) {
                TalentReminderContent content = new TalentReminderContent(eventId, false);
                String type = AbstractDecoder.getPageName(activity);
                AppSessionTracker.INSTANCE.logAction("TapAddReminder", type, null, content);
            }
        }
    }

    public void shareTalent(TalentDetailActivity activity) {
        // Nothing is shared before the talent has loaded.
        Talent t = talent;
        if (t==null)
            return;

        StringBuilder text = new StringBuilder();
        text.append('#');
        // Both full-width and ASCII spaces are stripped so the name forms one hashtag; for
        // example, "AB CD" becomes "#ABCD".
        text.append(t.getName().replaceAll("　| ", ""));
        text.append(" の出演番組一覧 - Gガイドテレビ番組表");

        // The talent's page address is built from its ID and appended after the tag line and a
        // space.
        String url = talent==null ? null : "https://tvlistings.example/talents/" + talent.getId()+"?from=share";
        // Opens the system chooser with the text as plain text.
        ShareCompat.IntentBuilder.from(activity)
                .setText(text.toString() + " " + url)
                .setType("text/plain")
                .startChooser();
    }
}
