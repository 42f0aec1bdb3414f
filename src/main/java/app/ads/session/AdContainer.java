/*
 * Bundles up to four untyped objects whose meaning depends on an integer type fixed at
 * construction. It also serves as a ViewBinding whose root view is read from the first slot. A
 * lazily created shared instance of type 0 is available through getInstance().
 */
package app.ads.session;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

/**
 * Multi-purpose holder; {@code type} selects which role the four object fields play.
 */
public final class AdContainer implements ViewBinding {
    public static AdContainer instance;
    public final int type;
    public Object fourth;
    /**
     * For ViewBinding use this slot holds the root layout returned by getRoot().
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 1 leaves every slot null. Type 11 gets four new empty lists. Any other type, including
     * the shared type 0, stores a fixed array of eleven framework names in the fourth slot.
     */
    public AdContainer(int i) {
        this.type = i;
        if (i != 1) {
            if (i != 11) {
                this.fourth = new String[]{"AdobeAir", "Cocos2dx", "Cordova", "Corona", "Defold", "Flutter", "ReactNative", "Unity", "Unreal", "Xamarin", "Other"};
                return;
            }
            this.first = new ArrayList();
            this.second = new ArrayList();
            this.third = new ArrayList();
            this.fourth = new ArrayList();
            return;
        }
    }

    /**
     * The first parameter goes into the fourth slot, so arguments shift by one compared with the
     * other four-object constructor.
     */
    public AdContainer(Object fourth, Object first, Serializable second, Serializable third, int i) {
        this.type = i;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AdContainer(Object first, Object second, Object third, Object fourth, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * The static synchronized method and the inner block both lock AdContainer.class, so the
     * nested lock is reentrant and only one instance is ever created.
     */
    public static synchronized AdContainer getInstance() {
        AdContainer result;
        synchronized (AdContainer.class) {
            if (instance == null) {
                instance = new AdContainer(0);
            }
            result = instance;
        }
        return result;
    }

    @Override
    public final View getRoot() {
        LinearLayout layout;
        LinearLayout innerLayout;
        // A null first slot returns null, because casting null does not throw.
        Object root = this.first;
        int type = this.type;
        // Only type 12 yields a RelativeLayout. Every inner branch applies the same LinearLayout
        // cast, so all other types require a LinearLayout in the first slot.
        switch (type) {
            case 12:
                return (RelativeLayout) root;
            case 13:
                switch (type) {
                    case 13:
                        innerLayout = (LinearLayout) root;
                        break;
                    default:
                        innerLayout = (LinearLayout) root;
                        break;
                }
                return innerLayout;
            default:
                switch (type) {
                    case 13:
                        layout = (LinearLayout) root;
                        break;
                    default:
                        layout = (LinearLayout) root;
                        break;
                }
                return layout;
        }
    }
}
