package image.loader;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chartboost.sdk.impl.o_2;

import ads.api.AdResource;

import app.bridge.CallbackHolder;
import app.core.ComponentFactory;
import app.core.CoreManager;
import app.core.LoadConfig;
import app.core.ServerInfo;
import app.core.TestSuiteSettings;
import app.media2.CustomLayoutConfig;
import app.util.ConfigHolder;

import dispatch.EventDispatcher;

import handlers.ViewHandler;

import info.BreakInfo;
import info.InfoSection;
import info.InfoSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vendor.sdk.core.base.render.bridge.RenderCallback;

/**
 * One binding shared by several layouts. The untyped fields mean different things depending on the
 * constructor, recorded in kind. Readers cast those fields, so each must hold the type its reader
 * expects.
 */
public final class AdBinding implements ViewBinding {

    public Object adController;
    public Object rootView;
    public Object placement;
    public Object secondaryAction;
    public Object items;
    public Object webView;
    public Object pendingAction;
    public Object itemMap;

    public int kind;

    @Override
    public final View getRoot() {
        View v;
        // Every kind except 4 returns getLayout(). Kind 4 returns rootView as a ConstraintLayout.
        if (this.kind == 9) {
            v = getLayout();
        } else {
            switch (this.kind) {
                case 2:
                    v = getLayout();
                    break;
                case 3:
                    v = getLayout();
                    break;
                case 4:
                    v = (ConstraintLayout) this.rootView;
                    break;
                case 5:
                    v = getLayout();
                    break;
                case 6:
                    v = getLayout();
                    break;
                case 7:
                    v = getLayout();
                    break;
                default:
                    v = getLayout();
                    break;
            }
        }
        return v;
    }

    /**
     * Every kind casts rootView to LinearLayout, so a rootView of any other type throws
     * ClassCastException.
     */
    public final LinearLayout getLayout() {
        LinearLayout v;
        if (this.kind == 9) {
            v = (LinearLayout) this.rootView;
        } else {
            switch (this.kind) {
                case 8:
                    v = (LinearLayout) this.rootView;
                    break;
                case 9:
                    v = (LinearLayout) this.rootView;
                    break;
                default:
                    v = (LinearLayout) this.rootView;
                    break;
            }
        }
        return v;
    }

    /**
     * Kind 1. Campaigns keep their list order in items and are also stored in itemMap under fresh
     * random UUIDs. Duplicate campaigns get separate keys. A null list leaves both empty.
     */
    public AdBinding(ConfigHolder config, WebView bridge, String cp, List<AdResource> campaigns, o_2 adController) {
        this.kind = 1;
        this.items = new ArrayList();
        this.itemMap = new HashMap<String, AdResource>();
        this.rootView = config;
        this.webView = bridge;
        this.placement = cp;
        this.adController = adController;
        if (campaigns != null) {
            ((ArrayList<AdResource>) this.items).addAll(campaigns);
            for (AdResource campaign : campaigns) {
                ((Map<String, AdResource>) this.itemMap).put(UUID.randomUUID().toString(), campaign);
            }
        }
        this.pendingAction = null;
        this.secondaryAction = null;
    }

    /**
     * Stores the arguments as given. LoaderConfig reads a binding built this way, with rootView,
     * webView, items, itemMap, placement, secondaryAction, adController and pendingAction becoming
     * device info, executor, fetcher, memory cache, resource cache, disk store, cache directory
     * and scope.
     */
    public AdBinding(Object rootView, Object webView, Object items, Object itemMap, Object placement,
                     Object secondaryAction, Object pendingAction, Object adController, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.webView = webView;
        this.items = items;
        this.itemMap = itemMap;
        this.placement = placement;
        this.secondaryAction = secondaryAction;
        this.pendingAction = pendingAction;
        this.adController = adController;
    }

    public AdBinding(LoadConfig config, CoreManager cm, CallbackHolder holder, ServerInfo server, ComponentFactory factory,
                     EventDispatcher dispatcher, TestSuiteSettings settings, RenderCallback callback) {
        // Kind 3. The arguments fill rootView through adController in parameter order.
        this(config, cm, holder, server, factory, dispatcher, settings, callback, 3);
    }

    /**
     * Kind 0 leaves every field null.
     */
    public AdBinding() {
        this.kind = 0;
    }

    /**
     * Kind 2. placement and pendingAction hold the defaults. secondaryAction and adController hold
     * the override when set, else the default.
     */
    public AdBinding(InfoSpec c) {
        this.kind = 2;
        this.rootView = c.root;
        this.webView = c.first;
        this.items = c.second;
        this.itemMap = c.third;
        CustomLayoutConfig r = (CustomLayoutConfig) c.defaultLayout;
        this.placement = r;
        CustomLayoutConfig c2 = c.layout;
        this.secondaryAction = c2 != null ? c2 : r;
        ViewHandler s = (ViewHandler) c.defaultHandler;
        this.pendingAction = s;
        ViewHandler handler = c.handler;
        this.adController = handler != null ? handler : s;
    }

    /**
     * Same rule as the InfoSpec form, but itemMap stays null.
     */
    public AdBinding(BreakInfo gameBrakeInfo) {
        this.kind = 2;
        this.rootView = gameBrakeInfo.root;
        this.webView = (InfoSection) gameBrakeInfo.firstSection;
        this.items = (InfoSection) gameBrakeInfo.secondSection;
        this.itemMap = null;
        CustomLayoutConfig v = (CustomLayoutConfig) gameBrakeInfo.defaultLayout;
        this.placement = v;
        CustomLayoutConfig cc = (CustomLayoutConfig) gameBrakeInfo.layout;
        this.secondaryAction = cc != null ? cc : v;
        ViewHandler fc = (ViewHandler) gameBrakeInfo.defaultHandler;
        this.pendingAction = fc;
        ViewHandler emc = (ViewHandler) gameBrakeInfo.handler;
        this.adController = emc != null ? emc : fc;
    }
}
