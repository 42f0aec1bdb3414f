/*
 * Application subclass that keeps a static reference to itself, runs app-wide startup and follows
 * the process lifecycle to track foreground state. onCreate() may reset a review prompt counter,
 * ensures device and user ids exist and hands the user id to the error reporter. It then
 * initialises two ad SDKs, registers an activity lifecycle tracker, subscribes itself to the
 * process lifecycle and starts app-open ad setup. From then on the lifecycle callbacks set
 * appState to FOREGROUND on start, BACKGROUND on stop and NONE on destroy, where it also
 * unsubscribes. The remaining public fields hold shared state for other code.
 */
package com.dalvavan.gguide.android.application;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.decode.util.AbstractDecoder;

import app.guide.GenreTable;
import app.guide.ScheduleDates;

import appstate.ForegroundTracker;
import appstate.InitCompleteListener;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.dalvavan.gguide.android.widget.LatteView;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.agent.AdLoadAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.AppState;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.ResumeFavoriteEditItem;
import jp.co.miletro.ggm.android.model.favorite.ResumeFavoriteItem;

import logging.ErrorLogger;

public class GGMApplication extends com.dalvavan.gguide.android.app.GGMApplication implements DefaultLifecycleObserver {

    /**
     * Stays null until the first process onStart.
     */
    public AppState appState;
    public EpgGenreCore epgGenreCore;
    public LinkedHashMap settingsMap;
    public ScheduleDates settingsHolder;
    public long lastActiveTime;
    public FavoriteData favoriteData;
    public FavoriteBroadCast favoriteBroadcast;
    public ResumeFavoriteItem resumeFavoriteItem;
    public ResumeFavoriteEditItem resumeFavoriteEditItem;
    public LatteView latteView;
    public boolean launched = false;
    public static GGMApplication instance;

    public GGMApplication() {
        // Set in the constructor, so instance is available before onCreate(), including to the ad
        // SDK initialisation there.
        instance = this;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);
        // Removes this observer from the owner that reported the destroy, so no further events
        // arrive.
        lifecycleOwner.getLifecycle().removeObserver(this);
        this.appState = AppState.NONE;
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
        this.appState = AppState.FOREGROUND;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
        this.appState = AppState.BACKGROUND;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // When no settings agent instance exists, the version check and reset are skipped.
        if (UserSettingAgent.getInstance() != null) {
            if (UserSettingAgent.getInstance().shouldUpdateSettingsForVersionName()) {
                UserSettingAgent.getInstance().resetReviewUrgeTrialCount();
            }
        }

        // Called for their create side effect; the user id getter runs again below to hand the id
        // to the reporter.
        AbstractDecoder.getOrCreateDeviceId();
        AbstractDecoder.getOrCreateUserId();
        ErrorLogger.reporter.setUserId(AbstractDecoder.getOrCreateUserId());

        MobileAds.initialize(this, new InitCompleteListener());
        MobileAds.setAppMuted(true);

        registerActivityLifecycleCallbacks(ForegroundTracker.INSTANCE);
        AudienceNetworkAds.initialize(instance);
        // Subscribing to the process lifecycle is what drives the onStart, onStop and onDestroy
        // overrides above.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AdLoadAgent.getInstance().initAppOpenAd(this);
        // settingsMap is the same map object as GenreTable.instance.codes, so a change made
        // through either one is seen by both.
        this.settingsMap = GenreTable.instance.codes;
    }

}
