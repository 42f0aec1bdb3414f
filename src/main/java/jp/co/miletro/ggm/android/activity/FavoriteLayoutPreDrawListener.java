package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalvavan.gguide.android.activity.ActivityBase;

/**
 * お気に入り画面の各リストの高さ計測と、スクロール位置の復元を行うプレドローリスナー。
 */
public final class FavoriteLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Steps 0–16 require a FavoriteActivity host; any other value is cast to FavoriteEditActivity
     * and throws ClassCastException if the host is a FavoriteActivity.
     */
    private final int step;
    private final ActivityBase hostActivity;

    public FavoriteLayoutPreDrawListener(ActivityBase hostActivity, int step) {
        this.step = step;
        this.hostActivity = hostActivity;
    }

    @Override
    public boolean onPreDraw() {
        // Returning false from onPreDraw cancels the current frame; returning true lets it draw.
        // Each branch removes this listener only once its condition is met, so until then every
        // frame is re-checked.
        switch (step) {
            case 0: FavoriteActivity activity = (FavoriteActivity) hostActivity;
                    // The two view heights plus a fixed 21 give the value to compare. For example,
                    // heights 400 and 120 give 541.
                    int j = activity.p.Y.getHeight() + activity.p.C.getHeight() + 21;

                    // Only a value larger than the stored one ends the wait. In that case the
                    // listener is removed, the pending callback is cancelled, the larger value is
                    // stored, and this frame is drawn. A smaller or equal value suppresses the
                    // frame and keeps listening.
                    if (activity.O < j) {
                        activity.p.Y.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity.C0.removeCallbacks(activity.L0.P);
                        activity.O = j;
                        activity.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 1: FavoriteActivity activity2 = (FavoriteActivity) hostActivity;
                    // Steps 1–7 repeat step 0, each with its own pair of views and its own stored
                    // field.
                    j = activity2.p.r.getHeight() + activity2.p.K.getHeight() + 21;

                    if (activity2.P < j) {
                        activity2.p.r.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity2.C0.removeCallbacks(activity2.L0.P);
                        activity2.P = j;
                        activity2.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 2: FavoriteActivity activity3 = (FavoriteActivity) hostActivity;
                    j = activity3.p.z.getHeight() + activity3.p.W.getHeight() + 21;

                    if (activity3.Q < j) {
                        activity3.p.z.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity3.C0.removeCallbacks(activity3.L0.P);
                        activity3.Q = j;
                        activity3.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 3: FavoriteActivity activity4 = (FavoriteActivity) hostActivity;
                    j = activity4.p.x.getHeight() + activity4.p.T.getHeight() + 21;

                    if (activity4.R < j) {
                        activity4.p.x.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity4.C0.removeCallbacks(activity4.L0.P);
                        activity4.R = j;
                        activity4.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 4: FavoriteActivity activity5 = (FavoriteActivity) hostActivity;
                    j = activity5.p.p.getHeight() + activity5.p.H.getHeight() + 21;

                    if (activity5.S < j) {
                        activity5.p.p.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity5.C0.removeCallbacks(activity5.L0.P);
                        activity5.S = j;
                        activity5.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 5: FavoriteActivity activity6 = (FavoriteActivity) hostActivity;
                    j = activity6.p.n.getHeight() + activity6.p.E.getHeight() + 21;

                    if (activity6.T < j) {
                        activity6.p.n.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity6.C0.removeCallbacks(activity6.L0.P);
                        activity6.T = j;
                        activity6.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 6: FavoriteActivity activity7 = (FavoriteActivity) hostActivity;
                    j = activity7.p.v.getHeight() + activity7.p.Q.getHeight() + 21;

                    if (activity7.U < j) {
                        activity7.p.v.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity7.C0.removeCallbacks(activity7.L0.P);
                        activity7.U = j;
                        activity7.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 7: FavoriteActivity activity8 = (FavoriteActivity) hostActivity;
                    j = activity8.p.t.getHeight() + activity8.p.N.getHeight() + 21;

                    if (activity8.V < j) {
                        activity8.p.t.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity8.C0.removeCallbacks(activity8.L0.P);
                        activity8.V = j;
                        activity8.p.l.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 8: FavoriteActivity activity9 = (FavoriteActivity) hostActivity;
                    // Steps 8–15 always overwrite the stored value with the latest measurement,
                    // even on frames that are then cancelled.
                    activity9.O = activity9.p.Y.getHeight() + activity9.p.C.getHeight() + 21;
                    if (activity9.O != null) {
                        // With more than 10 items, a measured value of 1000 or less and the flag
                        // set, the frame is cancelled and the listener stays registered so a later
                        // frame can measure again.
                        if (activity9.m0.size() > 10 && activity9.O <= 1000 && activity9.q)
                            return false;
                        // Once the wait ends, the listener is removed before the flag is set and
                        // FavoriteActivity.u runs, so that path runs at most once per
                        // registration.
                        activity9.p.Y.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity9.W = true;
                        FavoriteActivity.u(activity9);
                    } else {
                        return false;
                    }
                    return true;
            case 9: FavoriteActivity activity10 = (FavoriteActivity) hostActivity;
                    activity10.P = activity10.p.r.getHeight() + activity10.p.K.getHeight() + 21;
                    if (activity10.P != null) {
                        if (activity10.n0.size() > 10 && activity10.P <= 1000 && activity10.r)
                            return false;
                        activity10.p.r.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity10.X = true;
                        FavoriteActivity.u(activity10);
                    } else {
                        return false;
                    }
                    return true;
            case 10: FavoriteActivity activity11 = (FavoriteActivity) hostActivity;
                    activity11.Q = activity11.p.z.getHeight() + activity11.p.W.getHeight() + 21;
                    if (activity11.Q != null) {
                        if (activity11.o0.size() > 10 && activity11.Q <= 1000 && activity11.s)
                            return false;
                        activity11.p.z.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity11.Y = true;
                        FavoriteActivity.u(activity11);
                    } else {
                        return false;
                    }
                    return true;
            case 11: FavoriteActivity activity12 = (FavoriteActivity) hostActivity;
                    activity12.R = activity12.p.x.getHeight() + activity12.p.T.getHeight() + 21;
                    if (activity12.R != null) {
                        if (activity12.p0.size() > 10 && activity12.R <= 1000 && activity12.t)
                            return false;
                        activity12.p.x.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity12.Z = true;
                        FavoriteActivity.u(activity12);
                    } else {
                        return false;
                    }
                    return true;
            case 12: FavoriteActivity activity13 = (FavoriteActivity) hostActivity;
                    activity13.S = activity13.p.p.getHeight() + activity13.p.H.getHeight() + 21;
                    if (activity13.S != null) {
                        if (activity13.q0.size() > 10 && activity13.S <= 1000 && activity13.u)
                            return false;
                        activity13.p.p.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity13.a0 = true;
                        FavoriteActivity.u(activity13);
                    } else {
                        return false;
                    }
                    return true;
            case 13: FavoriteActivity activity14 = (FavoriteActivity) hostActivity;
                    activity14.T = activity14.p.n.getHeight() + activity14.p.E.getHeight() + 21;
                    if (activity14.T != null) {
                        if (activity14.r0.size() > 10 && activity14.T <= 1000 && activity14.v)
                            return false;
                        activity14.p.n.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity14.b0 = true;
                        FavoriteActivity.u(activity14);
                    } else {
                        return false;
                    }
                    return true;
            case 14: FavoriteActivity activity15 = (FavoriteActivity) hostActivity;
                    activity15.U = activity15.p.v.getHeight() + activity15.p.Q.getHeight() + 21;
                    if (activity15.U != null) {
                        if (activity15.s0.size() > 10 && activity15.U <= 1000 && activity15.w)
                            return false;
                        activity15.p.v.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity15.c0 = true;
                        FavoriteActivity.u(activity15);
                    } else {
                        return false;
                    }
                    return true;
            case 15: FavoriteActivity activity16 = (FavoriteActivity) hostActivity;
                    // Unlike steps 8–14, this sum adds no 21.
                    activity16.V = activity16.p.t.getHeight() + activity16.p.N.getHeight();
                    if (activity16.V != null) {
                        if (activity16.t0.size() > 10 && activity16.V <= 1000 && activity16.x)
                            return false;
                        activity16.p.t.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity16.d0 = true;
                        FavoriteActivity.u(activity16);
                    } else {
                        return false;
                    }
                    return true;
            case 16: FavoriteActivity activity17 = (FavoriteActivity) hostActivity;
                    // Scroll restoration is one-shot. The listener is removed first, and the frame
                    // is cancelled so the next frame is drawn at the restored offset.
                    activity17.p.f.getViewTreeObserver().removeOnPreDrawListener(this);
                    activity17.p.f.setScrollY(activity17.w0);
                    return false;

            default:
                    // This branch is reached for any step outside 0–16.
                    FavoriteEditActivity activity18 = (FavoriteEditActivity) hostActivity;
                    activity18.p.d.getViewTreeObserver().removeOnPreDrawListener(this);
                    // As in step 16, the scroll offset is restored once and this frame is skipped.
                    activity18.p.d.setScrollY(activity18.C);
                    return false;
        }
    }
}
