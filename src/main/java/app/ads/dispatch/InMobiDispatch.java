/*
 * Holds a deferred call as a selector plus two arguments and performs it when run, so the call can
 * be posted to an executor or handler and executed later. The constructor only stores the three
 * values. run() picks one static method by the selector and casts the two stored arguments to the
 * parameter types that method expects. Nothing is checked up front, so an argument of the wrong
 * type surfaces as a ClassCastException only when run() executes.
 */
package app.ads.dispatch;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import callbacks.Callback;
import callbacks.ResultCallback;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.A7;
import com.inmobi.media.E0;
import com.inmobi.media.H5;
import com.inmobi.media.M5;
import com.inmobi.media.N4;
import com.inmobi.media.N5;
import com.inmobi.media.N8;
import com.inmobi.media.O0;
import com.inmobi.media.P1;
import com.inmobi.media.Pa;
import com.inmobi.media.Q6;
import com.inmobi.media.R1;
import com.inmobi.media.R5;
import com.inmobi.media.Rc;
import com.inmobi.media.Sa;
import com.inmobi.media.U9;
import com.inmobi.media.V0;
import com.inmobi.media.V1;
import com.inmobi.media.V9;
import com.inmobi.media.Xb;
import com.inmobi.media.b8_2;
import com.inmobi.media.e8_2;
import com.inmobi.media.f1_2;
import com.inmobi.media.h2_2;
import com.inmobi.media.k2;
import com.inmobi.media.k_2;
import com.inmobi.media.l7_2;
import com.inmobi.media.m6_2;
import com.inmobi.media.m8_2;
import com.inmobi.media.nc_2;
import com.inmobi.media.p1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.rc_2;
import com.inmobi.media.v3_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.z7;

import java.util.Map;

import org.json.JSONObject;

/**
 * Runs one of several deferred InMobi calls; {@code type} selects the call and
 * {@code first}/{@code second} are its two arguments.
 */
public final class InMobiDispatch implements Runnable {
    /**
     * Selects the call performed by run(): values 0 to 28 each map to one call, and any other
     * value, including negatives, falls to the default branch.
     */
    public final int type;
    /**
     * Argument passed first to the selected call; its runtime type must match the cast used in
     * that case.
     */
    public final Object first;
    /**
     * Argument passed second to the selected call; for selector 19 it is passed on without any
     * cast.
     */
    public final Object second;

    public InMobiDispatch(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Fields are copied into locals once, so every branch works on the same values.
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                InMobiBanner.a((InMobiBanner) first, (Callback) second);
                return;
            case 1:
                A7.a(first, (A7) second);
                return;
            case 2:
                E0.a((Context) first, (E0) second);
                return;
            case 3:
                E0.a((E0) first, (JSONObject) second);
                return;
            case 4:
                E0.a((E0) first, (Xb) second);
                return;
            case 5:
                H5.a((H5) first, (m8_2) second);
                return;
            case 6:
                M5.a((M5) first, (R1) second);
                return;
            case 7:
                N8.a((b8_2) first, (e8_2) second);
                return;
            case 8:
                O0.a((O0) first, (ApplicationExitInfo) second);
                return;
            case 9:
                Pa.a((Pa) first, (Sa) second);
                return;
            case 10:
                // Here the second argument is the receiver type and the first is another type,
                // unlike most cases, which pass the receiver first.
                Q6.a((P1) first, (Q6) second);
                return;
            case 11:
                R5.a((Map) first, (N5) second);
                return;
            case 12:
                V0.a((Context) first, (V0) second);
                return;
            case 13:
                V9.a((ResultCallback) first, (U9) second);
                return;
            case 14:
                // This case calls the method named b, not a, on this class.
                f1_2.b((k_2) first, (String) second);
                return;
            case 15:
                h2_2.a((V1) first, (N4) second);
                return;
            case 16:
                k2.a((k2) first, (ViewGroup) second);
                return;
            case 17:
                l7_2.a((l7_2) first, (Rc) second);
                return;
            case 18:
                m6_2.a((m6_2) first, (Context) second);
                return;
            case 19:
                nc_2.a((nc_2) first, second);
                return;
            case 20:
                q1_2.a((q1_2) first, (RelativeLayout) second);
                return;
            case 21:
                // Cases 21 to 25 all call overloads of the same static method, and the cast
                // applied to the second argument decides which overload the compiler binds.
                rc_2.a((rc_2) first, (byte[]) second);
                return;
            case 22:
                rc_2.a((rc_2) first, (String) second);
                return;
            case 23:
                rc_2.a((rc_2) first, (p1_2) second);
                return;
            case 24:
                rc_2.a((rc_2) first, (Xb) second);
                return;
            case 25:
                rc_2.a((rc_2) first, (AdMetaInfo) second);
                return;
            case 26:
                v3_2.b((WindowInsets) first, (Context) second);
                return;
            case 27:
                // The first argument must be a boxed Integer; a null first argument passes the
                // cast as null.
                v3_2.a((Integer) first, (Context) second);
                return;
            case 28:
                v3_2.a((Map) first, (Context) second);
                return;
            default:
                // Selectors outside 0 to 28 reach this call, so a mistyped selector still runs
                // code rather than failing, and then fails only if the casts do not fit.
                w0_2.a((z7) first, (E0) second);
                return;
        }
    }
}
