/*
 * Places an ad's overlay elements over its content and forwards playback commands to the
 * AdController's AdPlayer. The constructor stacks an optional background layer and contentLayout
 * onto the given FrameLayout and registers this controller weakly with the holder's listener
 * registry. layoutOverlays(baseSize) detaches everything it added before, then builds up to two
 * buttons and an overlay container, sizing and anchoring each through addOverlayView.
 * onLayoutStateChanged stores the new PlaybackProgress, and refreshOverlay puts primaryView or
 * secondaryView into the overlay container according to its skippable flag. rememberPosition,
 * playInline and playFullscreen do nothing once the controller's released flag is set.
 */
package ad.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ad.AppUtils;
import adapter.GenreListAdapter2;
import adconfig.ButtonConfig;
import adconfig.OverlayConfig;
import adconfig.SizeSpec;
import adconfig.TextButtonStyle;
import app.ad.bridge.BridgeHandler;
import app.ads3.StringUtils;
import app.bridge.CallbackHolder;
import app.http.TypedHolder;
import app.loading.ConfigurableLayout;
import app.loading.VideoPlayer;
import app.util.ConfigHolder;
import ads.auction.TimestampedBase;
import connection.ConnectionHolder;
import image.loader.AdBinding;
import player.AdPlayer;
import playerconfig.PlayerConfig;
import registry.ListenerRegistry;
import runner.PlayerTask;
import sdk.utils.AndroidUtils;
import session.AdController;
import settings.PlayerSettings;

import com.five_corp.ad.AdActivity;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class AdOverlayController implements PlayerControlListener, LayoutStateListener {
    /**
     * Views built from the overlay config's primary and secondary content; refreshOverlay keeps at
     * most one of them inside overlayLayout, chosen by sizeState.skippable.
     */
    public View primaryView;
    public View secondaryView;

    /**
     * このクラスが contentLayout に追加したビュー。
     * layoutOverlays で再配置する前にすべて取り除く。
     */
    public final HashSet addedViews = new HashSet();

    // オーバーレイ広告全体。
    public FrameLayout overlayLayout = null;

    /**
     * Shared MATCH_PARENT params (-1 in both directions) used whenever primaryView or
     * secondaryView is put into overlayLayout, so the chosen view fills it.
     */
    public final FrameLayout.LayoutParams matchParams = new FrameLayout.LayoutParams(-1, -1);

    public final FrameLayout contentLayout;
    public final AdActivity activity;
    public final AdBinding config;
    public final ConnectionHolder contextWrapper;
    public final AdController controller;
    public final ConfigurableLayout playerController;

    public ImageView imageView;

    public final ConfigHolder viewFactory;
    public final BridgeHandler adData;
    /**
     * Latest playback state; it starts as the holder's secondary value and is replaced by
     * onLayoutStateChanged.
     */
    public PlaybackProgress sizeState;

    static {
        AdOverlayController.class.toString();
    }

    public AdOverlayController(FrameLayout layout, AdActivity adActivity, ConnectionHolder wrapper, BridgeHandler data, VideoPlayer videoPlayer, TimestampedBase timestamped, AdBinding adBinding, AdController session, PlayerSettings settings, ConfigHolder holder) {
        this.contentLayout = new FrameLayout(adActivity);
        this.activity = adActivity;
        this.config = adBinding;
        this.contextWrapper = wrapper;
        this.controller = session;
        this.playerController = new ConfigurableLayout(adActivity, data, videoPlayer, this, timestamped, /* controlView= */ null, settings, (PlayerConfig) adBinding.playerConfig, holder);

        this.imageView = new ImageView(adActivity);

        this.viewFactory = holder;
        this.adData = data;
        ((ListenerRegistry) holder.listeners).references.add(new WeakReference(this));
        this.sizeState = (PlaybackProgress) holder.secondary;

        // contentLayout is attached after the optional background. FrameLayout draws later
        // children on top, so contentLayout covers bgLayout.

        Resources resources = adActivity.getResources();
        // A null result means no background layer, and only contentLayout is added to the passed
        // layout.
        BitmapDrawable background = StringUtils.loadBackground(null, resources, data);
        if (background != null) {
            FrameLayout bgLayout = new FrameLayout(adActivity);
            // The background layer neither takes clicks nor focus, so touches and focus still go
            // to the overlay views above it.
            bgLayout.setClickable(false);
            bgLayout.setFocusable(false);
            bgLayout.setBackground(background);
            layout.addView(bgLayout);
        }
        layout.addView(contentLayout);
    }

    @Override
    public final void sendMessage(String str) {
        controller.player.sendMessage(str);
    }

    @Override
    public final void pauseAd() {
        controller.player.pause();
    }

    @Override
    public final void releasePlayer() {
        // Releases the VideoPlayer directly, whereas release() goes through AdPlayer.release().
        controller.player.videoPlayer.release();
    }

    /**
     * Sizes the view from baseSize and the SizeSpec ratios for the current orientation, anchors it
     * by position, records it in addedViews so the next layoutOverlays detaches it, and adds it to
     * contentLayout.
     */
    public final void addOverlayView(View view, SizeSpec sizeSpec, int position, int baseSize) {
        int gravity;
        int width;
        double widthValue;
        double heightRatio;
        // Configuration orientation 1 is portrait; any other value, including undefined, takes the
        // landscape ratios.
        boolean portrait = (((Context) this.contextWrapper.context).getResources().getConfiguration().orientation == 1);
        if (portrait) {
            width = (int) (baseSize * sizeSpec.portraitWidthRatio);
            widthValue = width;
            heightRatio = sizeSpec.portraitHeightRatio;
        } else {
            width = (int) (baseSize * sizeSpec.landscapeWidthRatio);
            widthValue = width;
            heightRatio = sizeSpec.landscapeHeightRatio;
        }
        // Height derives from the already truncated width: baseSize 1000, width ratio 0.25 and
        // height ratio 0.5 give 250 by 125 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (widthValue * heightRatio));
        // Position 0 is rejected with a NullPointerException before any view is added.
        if (position == 0) {
            throw new NullPointerException();
        }
        // 位置コードをGravityに変換する。
        switch (position - 1) {
            // Position is shifted down by one, so position 2 lands here; the values are Android
            // Gravity flags, for example 51 is TOP|LEFT and 17 is CENTER. Position 1 and anything
            // outside 2 to 10 reach default and keep the params' default gravity.
            case 1:
                gravity = 51;
                params.gravity = gravity;
                break;
            case 2:
                gravity = 53;
                params.gravity = gravity;
                break;
            case 3:
                gravity = 83;
                params.gravity = gravity;
                break;
            case 4:
                gravity = 85;
                params.gravity = gravity;
                break;
            case 5:
                gravity = 49;
                params.gravity = gravity;
                break;
            case 6:
                gravity = 19;
                params.gravity = gravity;
                break;
            case 7:
                gravity = 17;
                params.gravity = gravity;
                break;
            case 8:
                gravity = 21;
                params.gravity = gravity;
                break;
            case 9:
                gravity = 81;
                params.gravity = gravity;
                break;
            default:
                break;
        }
        // Tracked so the next layoutOverlays can detach it.
        this.addedViews.add(view);
        view.setLayoutParams(params);
        contentLayout.addView(view);
    }

    @Override
    public final void resumePlayback() {
        controller.player.resume();
    }

    @Override
    public final void rememberPosition() {
        AdController adController = this.controller;
        // Acts only while the controller is not released and the player has an owning controller;
        // it notifies the pause, stores the current position in savedPosition and only then
        // pauses, so the saved position is read before pausing.
        if (!adController.released.get()) {
            AdPlayer player = adController.player;
            AdController owner = player.controller;
            if (owner != null) {
                owner.notifyPaused();
                VideoPlayer videoPlayer = player.videoPlayer;
                player.savedPosition = videoPlayer.getCurrentPositionMs();
                videoPlayer.pause();
            }
        }
    }

    @Override
    public final void playFullscreen() {
        boolean resumePlaybackAfterFullscreen = (Boolean) this.config.resumePlayback;
        AdController adController = this.controller;
        // The log call runs even when the controller is released; after it, the method does
        // exactly what playInline does.
        adController.logger.log(4, "PLAY_IN_FULLSCREEN feature is currently not supported (ResizableFullScreen).");
        if (!adController.released.get()) {
            AdPlayer player = adController.player;
            if (player.controller != null) {
                player.startPlayback();
                if (resumePlaybackAfterFullscreen) {
                    player.handler.post(new PlayerTask(player));
                }
            }
        }
    }

    @Override
    public final void playInline() {
        boolean resumePlaybackAfterInline = (Boolean) this.config.resumePlayback;
        AdController adController = this.controller;
        // Playback starts only while the controller is not released and the player has an owning
        // controller; when resumePlayback is set, a PlayerTask is also posted to the player's
        // handler, so it runs later on that handler's thread rather than inside this call.
        if (!adController.released.get()) {
            AdPlayer player = adController.player;
            if (player.controller != null) {
                player.startPlayback();
                if (resumePlaybackAfterInline) {
                    player.handler.post(new PlayerTask(player));
                }
            }
        }
    }

    public final void refreshOverlay() {
        // Nothing happens until layoutOverlays has built overlayLayout and the binding has an
        // overlay config.
        boolean hasOverlay = (this.overlayLayout != null && config.overlay != null);
        if (hasOverlay) {
            // Skippable shows primaryView, otherwise secondaryView; the other one is detached
            // first, so overlayLayout never holds both.
            if (sizeState.skippable) {
                AndroidUtils.removeFromParent(secondaryView);
                View view = this.primaryView;
                if (view == null) {
                    return;
                }
                // A view that already has a parent is not re-added, since addView throws
                // IllegalStateException for such a child; repeated calls therefore leave
                // overlayLayout unchanged.
                if (view.getParent() != null) return;
                overlayLayout.addView(this.primaryView, this.matchParams);
            } else {
                AndroidUtils.removeFromParent(this.primaryView);
                View view = this.secondaryView;
                if (view == null) {
                    return;
                }
                if (view.getParent() != null) return;
                overlayLayout.addView(secondaryView, this.matchParams);
            }
        }
    }

    @Override
    public final void onAdEvent(CallbackHolder callback) {
        AdPlayer player = this.controller.player;
        // The event is handled at the video's current playback position in milliseconds.
        player.handleEvent(player.videoPlayer.getCurrentPositionMs(), callback);
    }

    @Override
    public final void onLayoutStateChanged(PlaybackProgress state) {
        // Stored first, because refreshOverlay reads sizeState to choose the view.
        sizeState = state;
        refreshOverlay();
    }

    /**
     * 追加済みのオーバーレイをすべて取り除き、設定に従って配置し直す。
     */
    public final void layoutOverlays(int baseSize) {
        HashSet removableViews = this.addedViews;
        for (View item : (HashSet<View>) removableViews) {
            AndroidUtils.removeFromParent(item);
        }
        // Clearing after detaching leaves the set holding only the views of the layout built
        // below.
        removableViews.clear();

        AdBinding binding = this.config;
        ButtonConfig actionConfig = (ButtonConfig) binding.primaryButton;
        ConfigHolder factory = this.viewFactory;
        AdActivity activity = this.activity;
        // Primary button, secondary button and overlay are added in this order, so later ones draw
        // on top, and their ClickActionListeners are tagged 0, 1 and 2 respectively. A button
        // whose view cannot be built is skipped entirely.
        if (actionConfig != null) {
            View button = createButtonView(activity, factory, actionConfig.content);
            if (button != null) {
                button.setOnClickListener(new ClickActionListener(this, 0));
                addOverlayView(button, actionConfig.size, actionConfig.position, baseSize);
            }
        }

        actionConfig = (ButtonConfig) binding.secondaryButton;
        if (actionConfig != null) {
            View button = createButtonView(activity, factory, actionConfig.content);
            if (button != null) {
                button.setOnClickListener(new ClickActionListener(this, 1));
                addOverlayView(button, actionConfig.size, actionConfig.position, baseSize);
            }
        }

        OverlayConfig overlayConfig = (OverlayConfig) binding.overlay;
        if (overlayConfig != null) {
            // Both content views and a fresh overlayLayout are rebuilt on every call; the previous
            // overlayLayout was in addedViews and was detached above. Either content view may be
            // null, which refreshOverlay tolerates.
            primaryView = createButtonView(activity, factory, (TypedHolder) overlayConfig.primaryContent);
            secondaryView = createButtonView(activity, factory, (TypedHolder) overlayConfig.secondaryContent);
            overlayLayout = new FrameLayout(activity);
            // 現在の状態に合わせて重ねるビューを選ぶ。
            refreshOverlay();
            overlayLayout.setOnClickListener(new ClickActionListener(this, 2));
            addOverlayView(this.overlayLayout, (SizeSpec) overlayConfig.size, overlayConfig.position, baseSize);
        }
    }

    /**
     * The holder's index selects the content kind: ordinal 0 makes a styled TextView from
     * holder.first, ordinal 1 asks the ConfigHolder to build a view from holder.second, and any
     * other ordinal or a missing style or content returns null.
     */
    public static View createButtonView(AdActivity adActivity, ConfigHolder factory, TypedHolder holder) {
        int kind = AppUtils.ordinalOf(holder.index);
        if (kind == 0) {
            TextButtonStyle style = (TextButtonStyle) holder.first;
            if (style == null) return null;
            TextView textView = new TextView(adActivity);
            textView.setText(style.text);
            textView.setTextColor(AndroidUtils.parseColorOrDefault(style.textColor));
            // The background is a rounded rectangle with a 5-pixel corner radius, filled with the
            // background color and outlined 1 pixel wide in the text color; gravity 17 centers the
            // text.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(AndroidUtils.parseColorOrDefault(style.backgroundColor));
            drawable.setCornerRadius(5.0f);
            drawable.setStroke(1, AndroidUtils.parseColorOrDefault(style.textColor));
            textView.setBackground(drawable);
            textView.setGravity(17);
            return textView;
        }

        if (kind == 1) {
            GenreListAdapter2 content = (GenreListAdapter2) holder.second;
            if (content == null) return null;

            return factory.createSession(adActivity, content);
        }
        return null;
    }

    @Override
    public final void release() {
        controller.player.release();
    }

}
