/*
 * Packs several small, unrelated roles into one object, and the int kind decides how the two
 * untyped slots primary and secondary are read, so each caller must store the types its methods
 * later cast to. Kind 12 is an exclusive file lock shared between processes: acquireLock stores
 * the channel and lock, and releaseLock must later free them. Kind 17 is a view binding for a list
 * row. Other methods are callbacks that open a URL and finish an activity, save a setting, compare
 * counters or count batch responses.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ad.overlay.LayoutStateListener;
import ad.overlay.PlaybackProgress;

import app.dialog.DecisionCallback;
import app.dialog.DismissCallback2;
import app.render.RenderCallback;
import app.render.TouchInfo;
import app.render.ViewEventListener;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;

import image.loader.RequestState;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.activity.CsTypeChangeDialogListener;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.network.CompletionCallback;
import jp.co.miletro.ggm.android.network.ResponseListener;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

/**
 * Multi-purpose holder; what {@code primary} and {@code secondary} contain depends on {@code kind}.
 */
public final class ConfigHolder
		implements ObjectConstructor, DecisionCallback, ViewBinding,
		DismissCallback2, ResponseListener, dialog.ConfirmDialogFragment.OnConfirmListener {
	public int kind;
	public Object primary;
	public Object secondary;

	/**
	 * Blocks in channel.lock() until no other process holds the lock file. On any failure it frees
	 * whatever was opened and returns null, so callers must handle a null result and go on without
	 * the lock.
	 */
	public static ConfigHolder acquireLock(Context context) {
		FileChannel channel = null;
		FileLock lock = null;
		try {
			channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
			lock = channel.lock();
			// The channel goes in primary and the lock in secondary, which is the order
			// releaseLock casts them back in.
			return new ConfigHolder(channel, lock, 12);
		} catch (IOException | Error | OverlappingFileLockException e) {
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			if (lock != null) {
				try {
					lock.release();
				} catch (IOException unused) {}
			}
			if (channel != null) {
				try {
					channel.close();
				} catch (IOException unused2) {}
			}
			return null;
		}
	}

	/**
	 * The given view is cast to LinearLayout as the root. A missing child list throws with the
	 * resource name of the absent ID.
	 */
	public static ConfigHolder bind(View view) {
		ListView view1 = (ListView) ViewBindings.findChildViewById(view, R.id.favorite_single_list_item);
		if (view1 != null) {
			return new ConfigHolder((LinearLayout) view, view1, 17);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.favorite_single_list_item)));
	}

	@Override
	public final void onAccepted() {
		// Here primary is the URL text and secondary is the activity. The activity finishes only
		// after it has started the external view intent.
		Uri uriParse = Uri.parse((String) this.primary);
		((OtherWebViewActivity) this.secondary).startActivity(new Intent("android.intent.action.VIEW",
			uriParse));
		((OtherWebViewActivity) this.secondary).finish();
	}

	@Override
	public final Object construct() {
		// Never returns an object: every call throws, with primary as the message.
		throw new JsonIOException((String) this.primary);
	}

	@Override
	public final void onDismissed() {
		Uri uriParse = Uri.parse((String) this.primary);
		((AbstractLoadingActivity) this.secondary).startActivity(new Intent("android.intent.action.VIEW",
			uriParse));
		((AbstractLoadingActivity) this.secondary).finish();
	}

	/** Kind 20: the CS type change is confirmed, stored, and the EPG settings panels are redrawn. */
	@Override
	public final void confirm() {
		UserSettingAgent.getInstance().setCsSiType((SiType) this.primary);
		((CsTypeChangeDialogListener) this.secondary).activity.updatePanels();
	}

	@Override
	public final void onLater() {
		((OtherWebViewActivity) this.secondary).finish();
	}

	@Override
	public final View getRoot() {
		// The root is always primary. Only the cast differs by kind.
		switch (this.kind) {
			case 17:
				return (LinearLayout) this.primary;
			default:
				return (RelativeLayout) this.primary;
		}
	}

	@Override
	public final void onDeclined() {}

	/** True when every counter in {@code primary} has reached its required value in {@code secondary}. */
	public final boolean isSatisfied() {
		// Only keys of secondary are checked, so an empty secondary map yields true. For example,
		// primary {a=2} with secondary {a=3} returns false because 2 < 3.
		for (String str : (Set<String>) ((Map) this.secondary).keySet()) {
			if (((Integer) ((Map) this.primary).get(str)).intValue() < ((Integer) ((Map) this.secondary).get(str)).intValue()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void onCanceled() {
		((AbstractLoadingActivity) this.secondary).finish();
	}

	@Override
	public final void onResponse(Object obj) {
		switch (this.kind) {
			default: {
				((ResponseListener) this.primary).onResponse(obj);
				// secondary holds the shared batch state. Each response raises its count, and only
				// the response that makes the count equal the number of success callbacks fires
				// the completion. With 3 callbacks, the third response calls onCompleted.
				RequestState batch = (RequestState) this.secondary;
				if (++batch.count == ((ArrayList) batch.successCallbacks).size()) {
					CompletionCallback callback = (CompletionCallback) ((RequestState) this.secondary).result;
					if (callback != null) {
						callback.onCompleted();
					}
				}
				return;
			}
		}
	}

	/**
	 * Frees the lock before closing its channel. IO errors are logged and not rethrown.
	 */
	public final void releaseLock() {
		try {
			((FileLock) this.secondary).release();
			((FileChannel) this.primary).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	@Override
	public final String toString() {
		switch (this.kind) {
			case 3:
				return "";
			default:
				return super.toString();
		}
	}

	/**
	 * The argument order is reversed here: obj goes into secondary and obj2 into primary, unlike
	 * the constructor below.
	 */
	public ConfigHolder(int kind, Object obj, Object obj2) {
		this.kind = kind;
		this.secondary = obj;
		this.primary = obj2;
	}

	public ConfigHolder(Object obj, Object obj2, int kind) {
		this.kind = kind;
		this.primary = obj;
		this.secondary = obj2;
	}
}
