/*
 * Moves a WebView's fullscreen custom view into the dialog's notification_video container and
 * hides the dialog's wrap view, then puts everything back when fullscreen ends. onShowCustomView
 * records the view, its callback and the focused child in three mutable fields, and exitFullscreen
 * uses those fields to undo the swap. A VideoView child is detached from its FrameLayout and
 * played directly. Any other FrameLayout is added whole, and the dialog's WebView is hidden. An
 * exception while showing leads to a toast, an attempt to exit, and cleared fields.
 */
package com.dalvavan.gguide.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.dalvavan.gguide.android.R;

/**
 * webview内のvideoをフルスクリーンする対応
 */
public final class FullscreenVideoChromeClient extends WebChromeClient {

    /**
     * フルスクリーンするdialog
     */
    public final PremiumJackDialog dialog;

    /**
     * 表示中のカスタムビュー
     */
    public View customView;

    /**
     * フルスクリーン表示中のvideo要素
     */
    public View focusedVideo;

    /**
     * カスタムビュー非表示を通知するコールバック
     */
    public CustomViewCallback customViewCallback;

    /**
     * コンストラクタ
     *
     * @param dialog
     */
    public FullscreenVideoChromeClient(PremiumJackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        try {

            super.onShowCustomView(view, callback);

            // A second show request with a non-null callback, while a view is already recorded,
            // ends fullscreen instead of stacking another view. The new view and callback are
            // neither stored nor notified.
            if ((customView != null) && (callback != null)) {
                exitFullscreen();
            } else {
                customViewCallback = callback;
                customView = view;

                // A view that is not a FrameLayout is recorded in customView but never attached to
                // the dialog.
                if (view instanceof FrameLayout) {

                    // FrameLayoutの場合はフォーカス中の子を取り出す
                    View focusedChild = ((FrameLayout) view).getFocusedChild();
                    focusedVideo = focusedChild;

                    if (focusedChild instanceof VideoView) {
                        ViewGroup notification_video = (ViewGroup) dialog.findViewById(R.id.notification_video);

                        //!必ず親から外してから追加【大事！】
                        ((FrameLayout) view).removeView(focusedChild);
                        notification_video.addView(focusedChild);
                        notification_video.setVisibility(View.VISIBLE);

                        // A tap on the container is routed to OnClickDispatcher with this client
                        // and index 0.
                        notification_video.setOnClickListener(new OnClickDispatcher(this, 0));
                        dialog.findViewById(R.id.dialog_wrap_view).setVisibility(View.INVISIBLE);

                        // レイアウト変更を監視
                        notification_video.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ContainerLayoutListener(notification_video));

                        // プレイヤー終了後の対応
                        ((VideoView) focusedChild).setOnCompletionListener(new VideoCompletionListener(this));

                        ((VideoView) focusedChild).setOnErrorListener(new VideoErrorIgnoringListener());

                        ((VideoView) focusedChild).start();
                    }

                    // VideoView以外のときの対応
                    else {

                        ViewGroup notification_video = (ViewGroup) dialog.findViewById(R.id.notification_video);
                        // The dialog's WebView is hidden only on this path and stays visible on
                        // the VideoView path. exitFullscreen makes it visible again in both cases.
                        dialog.webView.setVisibility(View.GONE);

                        notification_video.addView(view);
                        notification_video.setVisibility(View.VISIBLE);
                        dialog.findViewById(R.id.dialog_wrap_view).setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // error対応
            Toast.makeText(
                    dialog.getApplicationContext(),
                    dialog.getResources().getString(R.string.toast_youtube_fullscreen_error),
                    Toast.LENGTH_LONG
            ).show();

            // Tries exitFullscreen and ignores any failure from it, then clears all three fields
            // either way, so the next show starts from an empty state.
            try {
                exitFullscreen();
            } catch (Exception ignored) {
            }

            customView = null;
            customViewCallback = null;
            focusedVideo = null;
        }
        return;
    }

    /**
     * カスタムビュー非表示時の動作
     */
    @Override
    public void onHideCustomView() {

        super.onHideCustomView();
        // When nothing is recorded, exitFullscreen returns false and changes nothing, so a
        // repeated hide has no further effect.
        exitFullscreen();
    }

    /**
     * フルスクリーン表示を終了する
     *
     * @return 終了した場合true
     */
    public boolean exitFullscreen() {

        // Either field alone starts the teardown, and removeView is then called for both.
        if ((focusedVideo != null) || (customView != null)) {

            ViewGroup notification_video = (ViewGroup) dialog.findViewById(R.id.notification_video);

            // 終了処理
            notification_video.removeView(focusedVideo);
            notification_video.removeView(customView);
            notification_video.setVisibility(View.INVISIBLE);
            dialog.findViewById(R.id.dialog_wrap_view).setVisibility(View.VISIBLE);

            dialog.webView.setVisibility(View.VISIBLE);

            // The callback is notified only once because it is nulled straight after. The dialog's
            // WebView then runs the page's reloadMovies JavaScript function.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                dialog.webView.loadUrl("javascript:reloadMovies()");
            }
            customView = null;
            focusedVideo = null;
            return true;
        } else {
            return false;
        }
    }
}
