/*
 * Holds eight untyped slots plus a kind number and acts as a view binding whose root is the
 * rootView slot, cast according to kind. LoaderConfig reads the same slots by casting each one to
 * a loader setting, so one instance can carry either views or loader settings. Only getRoot and
 * getLayout look at kind.
 */
package image.loader;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdBinding implements ViewBinding {

    /**
     * Each slot holds whatever the caller passed in, and nothing here checks its type; a wrong
     * type fails only when a reader casts it.
     */
    public Object adController;
    public Object rootView;
    public Object placement;
    public Object secondaryAction;
    public Object items;
    public Object webView;
    public Object pendingAction;
    public Object itemMap;

    /**
     * Selects the cast in getRoot: kind 4 treats rootView as a ConstraintLayout, and every other
     * value goes through getLayout as a LinearLayout.
     */
    public int kind;

    @Override
    public final View getRoot() {
        View v;
        // Kind 9 and every switch case except 4 end in getLayout, so they all give the same
        // result.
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
                    // For kind 4, rootView must be a ConstraintLayout or this throws
                    // ClassCastException.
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
     * Every branch casts rootView to LinearLayout, so the result is the same for any kind: null
     * stays null, and any other view type throws ClassCastException.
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
     * The parameters come in a different order from the field declarations; LoaderConfig depends
     * on which slot gets which value, so keep the two in step.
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

    /**
     * Leaves every slot null and kind at 0, so getRoot returns null, and a LoaderConfig built from
     * this leaves all settings null.
     */
    public AdBinding() {
        this.kind = 0;
    }
}
