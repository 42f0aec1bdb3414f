/*
 * Handles the three buttons of the review request dialog. The action code the fragment passed in
 * picks the behaviour, not the which argument. Each branch writes one preference to the
 * EPG_APP_UIEJ file with a synchronous commit, and every branch then dismisses the fragment.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.core.TypedDelegate;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

final public class ReviewButtonListener implements DialogInterface.OnClickListener {
    public final ReviewDialogFragment fragment;
    public final int action;

    public ReviewButtonListener(ReviewDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 1:
                // 「評価する」を押したら、以後レビュー依頼を出さないよう記録し、
                // アプリ内レビューを開始する。
                ReviewDialogFragment fragment = ReviewButtonListener.this.fragment;
                fragment.getActivity().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                                                                                                                           .putBoolean("permanently_prohibit_review", true)
                                                                                                                           .commit();

                // The do-not-ask flag is already committed here, so it stays set when no host is
                // attached or the review flow fails. host.target must be a TodayListActivity, or
                // the cast throws before the fragment is dismissed.
                TypedDelegate host = fragment.host;
                if (host != null) {
                    TodayListActivity todayListActivity = (TodayListActivity) host.target;
                    ReviewManager manager = ReviewManagerFactory.create(todayListActivity);
                    // The review flow is launched only after the request task completes
                    // successfully. A failed request is dropped with no retry or message.
                    manager.requestReviewFlow().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            manager.launchReviewFlow(todayListActivity, task.getResult());
                        }
                    });
                }
                fragment.dismiss();
                break;

            case 0:
                // 「評価しない」を押したら、以後レビュー依頼を出さないよう記録する。
                fragment = ReviewButtonListener.this.fragment;

                fragment.getActivity().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putBoolean("permanently_prohibit_review", true).commit();

                fragment.dismiss();
                break;

            // Runs for action 2 and for any value other than 0 and 1. It leaves the prohibit flag
            // untouched, so only the stored version code changes.
            default:
                // 「あとでする」を押したら、レビュー依頼を行ったバージョンコードを記録する。
                fragment = ReviewButtonListener.this.fragment;
                fragment.getActivity().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                                                                                                                           .putInt("app_version_code_for_ask_review", 30000082)
                                                                                                                           .commit();

                fragment.dismiss();
                break;
        }
    }
}
