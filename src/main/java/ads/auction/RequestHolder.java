/*
 * One class serves five unrelated roles. The constructor picks the role and records it in kind (1
 * to 5). The fields slot, extra and active hold a different type and meaning in each role, and
 * each method casts them to the type its own role expects. Role 4 supplies the settings and
 * session id that buildAuctionRequest reads. Role 2 toggles an audio-becoming-noisy broadcast
 * receiver, and role 3 builds comma-separated text from integers. Calling a method on a holder
 * built for another role fails with ClassCastException, so each method must be paired with its
 * matching constructor.
 */
package ads.auction;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import app.bridge.CallbackHolder;
import callbacks.LoadCallback;
import app.ads3.PlacementConfig;
import app.decode.util.AbstractDecoder;

import com.five_corp.ad.internal.t_2;
import com.google.android.exoplayer2.e0_2;
import com.google.firebase.crashlytics.internal.metadata.QueueFile$ElementReader;
import com.google.firebase.crashlytics.internal.metadata.h_2;
import com.ironsource.mediationsdk.i0_2;
import com.ironsource.mediationsdk.j0_2;
import com.ironsource.mediationsdk.k0_2;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHolder implements QueueFile$ElementReader {
    /**
     * Depends on role: settings, a receiver, a source object, a Boolean, or an arbitrary object.
     */
    public final Object extra;
    /**
     * Depends on role: in role 4 it picks the request builder, in role 2 it records whether the
     * receiver is registered, and in role 3 it marks that no separator is due yet.
     */
    public boolean active;
    /**
     * Fixed tag naming which constructor built this holder.
     */
    public final int kind;
    public final Object slot;

    /**
     * Role 5: stores the slot string, the flag and a Boolean extra.
     */
    public RequestHolder(final String slot, final boolean active, final Boolean extra) {
        this.kind = 5;
        this.slot = slot;
        this.active = active;
        this.extra = extra;
    }

    /**
     * Builds a role-1 holder with active false and a null extra. The error code is wrapped in a
     * callback holder whose other three slots are null.
     */
    public static RequestHolder forAdUnit(final t_2 errorCode) {
        final CallbackHolder holder = new CallbackHolder(errorCode, null, null, null);
        return new RequestHolder(false, holder, null);
    }

    public final j0_2 buildAuctionRequest(final Context context, final k0_2 request, final LoadCallback auctionListener) throws MalformedURLException, JSONException {
        // Both null checks run before any field is read, so a missing context or listener fails
        // before any JSON work starts.
        AbstractDecoder.checkParameterNotNull(context, "context");
        AbstractDecoder.checkParameterNotNull(auctionListener, "auctionListener");
        final JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2;
        // When active is set, the body comes from the request alone. Otherwise it is built from
        // the context, several request fields, the session id in slot and the settings in extra.
        if (this.active) {
            jsonObject2 = i0_2.b.e(request);
        }
        else {
            jsonObject2 = i0_2.b.d(context, request.d, request.e, request.g, request.f, (String)this.slot, (PlacementConfig)this.extra, request.h, request.i, request.j);
        }
        // Only the non-active body gets adUnit and the encryption flag. The flag is the inverse of
        // request.c as a string, so c true gives doNotEncryptResponse "false".
        if (!this.active) {
            jsonObject2.put("adUnit", request.a_4);
            String s;
            if (request.c) {
                s = "false";
            }
            else {
                s = "true";
            }
            jsonObject2.put("doNotEncryptResponse", s);
        }
        
        // The settings key becomes the endpoint URL, so a key that is not a well-formed URL throws
        // MalformedURLException. The count, timestamp and pause fields pass through as they are.
        final PlacementConfig placementConfig = (PlacementConfig)this.extra;
        final String key = placementConfig.key;
        return new j0_2(auctionListener, new URL(key), jsonObject2, request.c, placementConfig.count, placementConfig.lastUpdate, placementConfig.paused, placementConfig.loaded, placementConfig.maxCount);
    }

    /**
     * Registers or unregisters only when b differs from the current state. Repeated calls with the
     * same value do nothing, so the receiver is never registered twice.
     */
    public final void setNoisyReceiverRegistered(final boolean b) {
        final Object slot = this.slot;
        final Object extra = this.extra;
        if (b && !this.active) {
            ((Context)slot).registerReceiver((com.google.android.exoplayer2.a)extra, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
            this.active = true;
        }
        else if (!b && this.active) {
            ((Context)slot).unregisterReceiver((com.google.android.exoplayer2.a)extra);
            this.active = false;
        }
    }

    /**
     * Appends n to the builder, with a comma and space before it on every call but the first. For
     * a fresh role-3 holder, reading 3 then 7 yields "3, 7". The stream argument is not used.
     */
    @Override
	public final void read(final InputStream inputStream, final int n) {
        if (this.active) {
            this.active = false;
        }
        else {
            ((StringBuilder)this.slot).append(", ");
        }
        ((StringBuilder)this.slot).append(n);
    }

	/**
	 * Role 4: the settings and session id must both be non-null, and active picks the request
	 * builder.
	 */
	public RequestHolder(final PlacementConfig extra, boolean active, final String slot) {
        this.kind = 4;
        AbstractDecoder.checkParameterNotNull(extra, "settings");
        AbstractDecoder.checkParameterNotNull(slot, "sessionId");
        this.extra = extra;
        this.active = active;
        this.slot = slot;
    }

	/**
	 * Role 1: holds a callback holder and an arbitrary extra.
	 */
	public RequestHolder(final boolean active, final CallbackHolder slot, final Object extra) {
        this.kind = 1;
        this.active = active;
        this.slot = slot;
        this.extra = extra;
    }

	/**
	 * Role 2: keeps the application context rather than the given one and creates a receiver bound
	 * to this holder. Active stays false until the first registration.
	 */
	public RequestHolder(final Context context, final Handler handler, final e0_2 stationListener) {
        this.kind = 2;
        this.slot = context.getApplicationContext();
        this.extra = new com.google.android.exoplayer2.a(this, handler, stationListener);
    }

	/**
	 * Role 3: active starts true so that the first number gets no leading separator.
	 */
	public RequestHolder(final h_2 source, final StringBuilder stringBuilder) {
        this.kind = 3;
        this.extra = source;
        this.slot = stringBuilder;
        this.active = true;
    }
}
