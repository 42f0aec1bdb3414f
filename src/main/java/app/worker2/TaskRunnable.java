/*
 * Bundles small jobs that are each posted as a Runnable: resuming an animator, registering a
 * process lifecycle observer, refreshing or loading ads on screens, showing a network error
 * dialog, showing a progress bar, wrapping link views into rows, and possibly updating user
 * settings. CacheBase holds one as the task that CacheIndexTask reposts ten seconds later.
 */
package app.worker2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.task.ActionRunnable;
import app.ad.bridge.BridgeHandler;
import app.adtimeout.BaseLifecycleObserver;
import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;
import app.decode.util.AbstractDecoder;
import app.dialog.AlertDialogHelper;
import app.event.ui.ExternalLinkView;
import app.user.AppUtils;
import app.util.ConfigHolder;
import app.worker.TaskRunner;

import com.google.common.reflect.z_2;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.IntentHolder;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.widget.event.EventLinkAroundLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several unrelated tasks picked by kind, with target cast to the type that kind
 * expects. A mismatched target throws ClassCastException when run. Any kind without a case takes
 * the default branch.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Stored untyped; each case casts it to the type that case needs.
     */
    public final Object target;

    public final int kind;

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind selects one of the tasks bundled in this runnable.
        switch (this.kind) {
            case 2:
                ((ObjectAnimator) ((TaskRunner) target).third).resume();
                break;
            case 11:
                // The observer is attached to the whole-process lifecycle, not to a single
                // activity.
                ProcessLifecycleOwner.get().getLifecycle().addObserver((BaseLifecycleObserver) target);
                break;
            case 23:
                ((SearchActivity) target).refresh();
                break;
            case 24:
                ((TodayListActivity) target).loadBannerAds();
                break;
            case 25: {
                AbstractLoadingActivity abstractLoadingActivity = (AbstractLoadingActivity) target;
                String title = abstractLoadingActivity.getResources().getString(
                        R.string.error_text_network);
                String dialogText = abstractLoadingActivity.getResources().getString(
                        R.string.error_text_load_data_failed);
                // The dialog takes a BridgeHandler built from the same activity with kind 26.
                AlertDialogHelper.show(abstractLoadingActivity, title, dialogText,
                        new BridgeHandler(abstractLoadingActivity, 26));
                break;
            }
            case 26:
                ((EpgActivityHolder) target).activity.binding.progressBar.setVisibility(View.VISIBLE);
                break;
            case 27: {
                // Wraps the link views into horizontal rows that fit the layout width.
                final EventLinkAroundLayout linkLayout = ((EventDetailActivity) target).binding.linkAroundLayout;
                final ArrayList links = linkLayout.links;
                // With no links there is nothing to wrap, so the layout stays as it is.
                if (links == null || links.size() == 0) {
                    break;
                }
                final int layoutWidth = linkLayout.getWidth();
                // A width of 0 means the layout has not been measured yet. Every view would then
                // overflow and get a row of its own, so the reflow waits.
                if (layoutWidth == 0) {
                    break;
                }
                final ArrayList<LinearLayout> rowList = new ArrayList<LinearLayout>();
                final Context context = linkLayout.context;
                LinearLayout currentRow = new LinearLayout(context);
                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                View childAt;
                // Each view is removed once placed, so the next one is always found again at child
                // index 0.
                if (linkLayout.getChildCount() > 0) {
                    childAt = linkLayout.getChildAt(0);
                } else {
                    childAt = null;
                }
                // Only the first child is type-checked; each later child is cast directly.
                if (childAt != null && childAt instanceof ExternalLinkView) {
                    ExternalLinkView externalLinkView = (ExternalLinkView) childAt;
                    int rowWidth = 0;
                    while (externalLinkView != null) {
                        final int viewWidth = externalLinkView.getWidth();
                        linkLayout.removeView(externalLinkView);
                        rowWidth += viewWidth;
                        // Worked example with a layout width of 300 and views 120 wide: 120 and
                        // 240 fit in one row. At 360 that row is saved, the third view starts a
                        // new row, and rowWidth resets to 120.
                        if (rowWidth > layoutWidth) {
                            rowList.add(currentRow);
                            currentRow = new LinearLayout(context);
                            currentRow.setOrientation(LinearLayout.HORIZONTAL);
                            currentRow.addView(externalLinkView);
                            rowWidth = viewWidth;
                        } else {
                            currentRow.addView(externalLinkView);
                        }
                        if (linkLayout.getChildCount() > 0) {
                            externalLinkView = (ExternalLinkView) linkLayout.getChildAt(0);
                        } else {
                            externalLinkView = null;
                        }
                    }
                    // The loop saves a row only when a view overflows it, so the last row is added
                    // here.
                    rowList.add(currentRow);
                    final LinearLayout firstRow = rowList.get(0);
                    // Rows get ids 1 to n, so each later row can point to the one before it with
                    // BELOW.
                    firstRow.setId(1);
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // The first row is centered horizontally and pinned to the top of the layout.
                    linkLayout.addView(firstRow, layoutParams);
                    for (int i = 1; i < rowList.size(); ++i) {
                        final LinearLayout nextRow = rowList.get(i);
                        nextRow.setId(i + 1);
                        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        // The row goes below the row with id i, which is the previous row.
                        layoutParams2.addRule(RelativeLayout.BELOW, i);
                        linkLayout.addView(nextRow, layoutParams2);
                    }
                }
                break;
            }
            case 28:
                ((FavoriteActivity) target).loadAds();
                break;
            default: {

                // Any other kind expects an ActionRunnable target whose holder is an IntentHolder.
                boolean bShould = UserSettingAgent.getInstance().shouldUpdateSettingsForVersionName();
                IntentHolder intentHolder = (IntentHolder) ((ActionRunnable) target).holder;
                if (bShould) {
                    // Settings are rebuilt only when the version check asks for it and the held
                    // intent's action is not ACTION_MAIN.
                    if (!Intent.ACTION_MAIN.equals(intentHolder.intent.getAction())) {
                        UserSetting setting = UserSettingBuilder.newBuilder
                                ().build(GGMApplication.instance);

                        // The new setting is passed with a null second argument.
                        UserSettingAgent.getInstance().updateUserSetting(setting, null);

                    }
                }
                break;
            }
        }

    }
}
