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

import ad.Defaults;
import ad.listeners.ListenerSet;
import ad.overlay.LayoutStateListener;
import ad.overlay.PlaybackProgress;

import ads.api.ErrorEvent;
import ads.api.EventTracker;
import ads.api.Log2;
import ads.privacy.CcpaConsent;
import ads.privacy.CoppaConsent;
import ads.privacy.CustomPrivacyStandard;
import ads.privacy.GdprConsent;
import ads.privacy.LgpdConsent;
import ads.privacy.PrivacyStandard;

import app.ads.SessionFactory;
import app.ads.session.AdSession;
import app.ads.session.SessionManager;
import app.ads.session.SessionTask;
import app.cache.HandlerPool;
import app.cache.MemoryCache;
import app.checks.Checks;
import app.collections.CollectionUtils;
import app.dialog.DecisionCallback;
import app.dialog.DismissCallback2;
import app.layout.LayoutObject;
import app.network.BatchRequest;
import app.quota.QuotaItem;
import app.ranges.IndexIterator;
import app.ranges.IndexRange;
import app.render.RenderCallback;
import app.render.RenderStats;
import app.render.RenderTarget;
import app.render.TouchInfo;
import app.render.ViewEventListener;
import app.template.TemplateChain;

import com.chartboost.sdk.privacy.model.CCPA$CCPA_CONSENT;
import com.chartboost.sdk.privacy.model.GDPR$GDPR_CONSENT;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;

import image.loader.BitmapLoader;
import image.loader.DeliveryRunnable;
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
import jp.co.miletro.ggm.android.network.CompletionCallback;
import jp.co.miletro.ggm.android.network.ResponseListener;

import kotlin.Pair;
import kotlin.collections.d0_2;
import kotlin.collections.s_2;
import kotlin.reflect.jvm.internal.impl.builtins.k_2;
import kotlin.reflect.jvm.internal.impl.builtins.n_2;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.r0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.n0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.r_2;
import kotlin.reflect.jvm.internal.impl.descriptors.v0;
import kotlin.reflect.jvm.internal.impl.descriptors.w_2;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.resolve.constants.u_2;
import kotlin.reflect.jvm.internal.impl.resolve.constants.v_2;
import kotlin.reflect.jvm.internal.impl.resolve.e_2;
import kotlin.reflect.jvm.internal.impl.types.e0_2;
import kotlin.reflect.jvm.internal.impl.types.j0_2;
import kotlin.reflect.jvm.internal.impl.types.y_2;

import metadata.MetadataFlags;
import metadata.NameTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import sdk.core.ad.api.request.model.AdRequestInfo;
import sdk.core.ad.api.request.model.AdSettings;
import sdk.core.ad.api.request.model.AdState;
import sdk.core.ad.api.request.model.util.MapUtils;

/**
 * Multi-purpose holder; what {@code primary} and {@code secondary} contain depends on {@code kind}.
 */
public final class ConfigHolder
		implements ViewEventListener, SessionFactory, ObjectConstructor, DecisionCallback, ViewBinding,
		DismissCallback2, ResponseListener, NodeVisitor {
	/**
	 * Selects which casts on primary and secondary are valid. Only getRoot, onResponse and
	 * toString branch on it. Every other method assumes its own kind and fails with
	 * ClassCastException on a holder of another kind.
	 */
	public int kind;
	public Object primary;
	public Object secondary;

	public ConfigHolder() {
		this(0);
	}

	/**
	 * Blocks until this process holds the lock on the lock file, so other processes using the same
	 * file wait. Returns null instead of throwing, so callers must treat null as running without
	 * the lock. On success primary is the channel and secondary is the lock.
	 */
	public static ConfigHolder acquireLock(Context context) {
		FileChannel channel = null;
		FileLock lock = null;
		try {
			channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
			lock = channel.lock();
			return new ConfigHolder(channel, lock, 12);
		} catch (IOException | Error | OverlappingFileLockException e) {
			// OverlappingFileLockException means this JVM already holds the lock through another
			// channel. It is handled like an I/O failure.
			Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
			// Whatever was acquired is released before returning null, so a failed attempt leaks
			// no open channel or held lock.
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

	public static ConfigHolder bind(View view) {
		ListView view1 = (ListView) ViewBindings.findChildViewById(view, R.id.favorite_single_list_item);
		if (view1 != null) {
			return new ConfigHolder((LinearLayout) view, view1, 17);
		}
		// A missing list view fails immediately, naming the resource ID.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.favorite_single_list_item)));
	}

	/**
	 * The request-info accessors assume kind 3, where secondary is the AdRequestInfo and primary
	 * is null.
	 */
	public final AdSettings getSettings() {
		return (AdSettings) ((AdRequestInfo) this.secondary).settings;
	}

	@Override
	public final void onAccepted() {
		// The URL in primary is opened in a viewer before this activity finishes.
		Uri uriParse = Uri.parse((String) this.primary);
		((OtherWebViewActivity) this.secondary).startActivity(new Intent("android.intent.action.VIEW",
			uriParse));
		((OtherWebViewActivity) this.secondary).finish();
	}

	public final AdSession createSession(Context context, LayoutObject layoutObject) {
		AdSession session = new AdSession(context, this, layoutObject);
		SessionTask task = new SessionTask(session, 0);
		session.holder.attach(session.layout, task);
		return session;
	}

	@Override
	public final Object construct() {
		// Always throws, using primary as the message.
		throw new JsonIOException((String) this.primary);
	}

	@Override
	public final void onDismissed() {
		Uri uriParse = Uri.parse((String) this.primary);
		((AbstractLoadingActivity) this.secondary).startActivity(new Intent("android.intent.action.VIEW",
			uriParse));
		((AbstractLoadingActivity) this.secondary).finish();
	}

	@Override
	public final void onLater() {
		((OtherWebViewActivity) this.secondary).finish();
	}

	/**
	 * Listeners run only when the new progress differs by equals from the stored one, so repeated
	 * identical updates are ignored. The field is set before notifying, so a listener reading the
	 * state back sees the new value.
	 */
	public final void update(PlaybackProgress e) {
		if (!((PlaybackProgress) this.secondary).equals(e)) {
			this.secondary = e;
			ListenerSet listeners = (ListenerSet) this.primary;
			// Listeners are called from a copy, so a listener may add or remove listeners during
			// the callback without disturbing this loop.
			ArrayList list = new ArrayList<>();
			listeners.copyTo(list);
			for (LayoutStateListener listener : (ArrayList<LayoutStateListener>) list) {
				listener.onLayoutStateChanged(e);
			}
		}
	}

	public final void attach(LayoutObject layoutObject, SessionTask task) {
		((SessionManager) this.primary).getClass();
		throw null;
	}

	@Override
	public final View getRoot() {
		// Only kind 17 holds a LinearLayout root. Every other kind must hold a RelativeLayout in
		// primary.
		switch (this.kind) {
			case 17:
				return (LinearLayout) this.primary;
			default:
				return (RelativeLayout) this.primary;
		}
	}

	@Override
	public final void onDeclined() {}

	@Override
	public final void head(Node node, int depth) {
		// Applied to each node on entry. Tail does nothing.
		node.f((String) this.primary);
	}

	/** True when every counter in {@code primary} has reached its required value in {@code secondary}. */
	public final boolean isSatisfied() {
		// Only keys of secondary are checked. Primary must hold a count for each of them, or
		// unboxing throws NullPointerException. An empty requirement map is always satisfied. With
		// counts {a=1} and required {a=2} the result stays false until a reaches 2.
		for (String str : (Set<String>) ((Map) this.secondary).keySet()) {
			if (((Integer) ((Map) this.primary).get(str)).intValue() < ((Integer) ((Map) this.secondary).get(str)).intValue()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Creates the handler once, using double-checked locking. The lock is on the class, so first
	 * creation is serialized across all holders, not just this one.
	 */
	public final IoHandler getIoHandler() {
		if (((IoHandler) this.secondary) == null) {
			synchronized (ConfigHolder.class) {
				if (((IoHandler) this.secondary) == null) {
					// Reuse a pooled handler when one is available, otherwise start a new thread.
					IoHandler handler = (IoHandler) (HandlerEntry) ((BlockingQueue) ((HandlerPool) this.primary).queue).poll();
					if (handler != null) {
						// A pooled handler gets an empty weak owner reference and a renamed
						// thread, so it is indistinguishable from a fresh one.
						handler.ownerRef = new WeakReference<>(null);
						Thread thread = handler.thread;
						if (thread != null) {
							thread.setName("ssdk_io_handler");
						}
					} else {
						HandlerThread handlerThread = new HandlerThread("ssdk_io_handler");
						// The thread is started before it is wrapped, because its looper exists
						// only after start.
						handlerThread.start();
						handler = new IoHandler(handlerThread);
					}
					this.secondary = handler;
				}
			}
		}
		return (IoHandler) this.secondary;
	}

	public final boolean dispatch(com.ironsource.mediationsdk.d_2 d_2Var) {
		synchronized (this) {
			throw null;
		}
	}

	public final Map getHeaders() {
		return (Map) ((AdRequestInfo) this.secondary).headers;
	}

	public final String getLabel() {
		return (String) ((AdRequestInfo) this.secondary).label;
	}

	@Override
	public final void onCanceled() {
		((AbstractLoadingActivity) this.secondary).finish();
	}

	@Override
	public final void onResponse(Object obj) {
		switch (this.kind) {
			case 4: {
				Bitmap bitmap = (Bitmap) obj;
				BitmapLoader loader = (BitmapLoader) this.secondary;
				String key = (String) this.primary;
				((MemoryCache) loader.cache.store).put(key, bitmap);
				// The bitmap is cached even when no request is waiting for it. No in-flight state
				// means nothing waits for this key, so it is only cached.
				RequestState state = (RequestState) loader.inFlight.remove(key);
				if (state != null) {
					state.bitmap = bitmap;
					loader.batched.put(key, state);
					// At most one delivery runnable is pending at a time. Responses arriving
					// within its 100 ms delay join the same batch instead of each posting their
					// own.
					if (loader.deliveryRunnable == null) {
						DeliveryRunnable runnable = (DeliveryRunnable) (loader.deliveryRunnable = new DeliveryRunnable(loader));
						loader.handler.postDelayed(runnable, 100);
					}
				}
				return;
			}
			default: {
				((ResponseListener) this.primary).onResponse(obj);
				// The wrapped listener has already seen the response before it is counted.
				BatchRequest batch = (BatchRequest) this.secondary;
				// Fires exactly once, when the count equals the number of requests. With 3
				// requests it fires on the third response, and any extra responses do not fire it
				// again.
				if (++batch.completedCount == ((ArrayList) batch.requests).size()) {
					CompletionCallback callback = (CompletionCallback) ((BatchRequest) this.secondary).completionCallback;
					if (callback != null) {
						callback.onCompleted();
					}
				}
				return;
			}
		}
	}

	/**
	 * Arguments stay an empty map when the proto has none, when either class check fails, or when
	 * no constructor is found. The annotation is still returned with its type.
	 */
	public final kotlin.reflect.jvm.internal.impl.descriptors.annotations.d_2 deserializeAnnotation(ProtoBuf$Annotation proto, NameTable nameResolver) {
		Checks.checkParameterNotNull(proto, "proto");
		Checks.checkParameterNotNull(nameResolver, "nameResolver");
		kotlin.reflect.jvm.internal.impl.name.a classId = com.ironsource.environment.j_2.y0(nameResolver, proto.getId());
		kotlin.reflect.jvm.internal.impl.descriptors.f_2 annotationClass = r_2.e((w_2) this.primary, classId, (kotlin.reflect.jvm.internal.impl.descriptors.z_2) this.secondary);
		Map arguments = d0_2.I();
		if (proto.getArgumentCount() != 0 && !y_2.h(annotationClass)) {
			int i = e_2.a;
			if (e_2.n(annotationClass, ClassKind.ANNOTATION_CLASS)) {
				Collection constructors = annotationClass.k();
				Checks.checkNotNullSuffix(constructors, "annotationClass.constructors");
				kotlin.reflect.jvm.internal.impl.descriptors.e_2 constructor = (kotlin.reflect.jvm.internal.impl.descriptors.e_2) kotlin.collections.w_2.P0((Iterable) constructors);
				if (constructor != null) {
					List parameters = ((kotlin.reflect.jvm.internal.impl.descriptors.impl.w_2) constructor).v();
					Checks.checkNotNullSuffix(parameters, "constructor.valueParameters");
					Iterable iterable = (Iterable) parameters;
					// Sized for the parameter count, with a floor of 16.
					int capacity = MapUtils.calculateCapacity(s_2.l0(iterable, 10));
					if (capacity < 16) {
						capacity = 16;
					}
					LinkedHashMap parametersByName = new LinkedHashMap(capacity);
					for (Object parameter : iterable) {
						parametersByName.put(((o_2) ((v0) parameter)).getName(), parameter);
					}
					List<ProtoBuf$Annotation.Argument> argumentList = proto.getArgumentList();
					Checks.checkNotNullSuffix(argumentList, "proto.argumentList");
					Iterable<ProtoBuf$Annotation.Argument> argumentIterable = (Iterable) argumentList;
					ArrayList pairs = new ArrayList();
					for (ProtoBuf$Annotation.Argument argument : argumentIterable) {
						Checks.checkNotNullSuffix(argument, "it");
						// Arguments are matched to constructor parameters by name. An argument
						// with no matching parameter is dropped.
						v0 parameter = (v0) parametersByName.get(com.ironsource.environment.j_2.D0(nameResolver, argument.getNameId()));
						Pair pair = null;
						if (parameter != null) {
							kotlin.reflect.jvm.internal.impl.name.g name = com.ironsource.environment.j_2.D0(nameResolver, argument.getNameId());
							e0_2 type = ((r0_2) parameter).getType();
							Checks.checkNotNullSuffix(type, "parameter.type");
							ProtoBuf$Annotation.Argument.Value value = argument.getValue();
							Checks.checkNotNullSuffix(value, "proto.value");
							kotlin.reflect.jvm.internal.impl.resolve.constants.g constant = readConstant(type, value, nameResolver);
							Object result = null;
							if (isValidArgument(constant, type, value)) {
								result = constant;
							}
							// A value whose type does not match is kept as an error constant
							// carrying this message, so the argument still appears under its name.
							if (result == null) {
								String message = "Unexpected argument value: actual type " + value.getType() + " != expected type " + type;
								Checks.checkParameterNotNull(message, "message");
								result = new kotlin.reflect.jvm.internal.impl.resolve.constants.j_2(message);
							}
							pair = new Pair(name, result);
						}
						if (pair != null) {
							pairs.add(pair);
						}
					}
					arguments = d0_2.P(pairs);
				}
			}
		}
		j0_2 annotationType = annotationClass.f();
		n0_2 source = o0_2.a_4;
		return new kotlin.reflect.jvm.internal.impl.descriptors.annotations.d_2(annotationType, arguments, source);
	}

	public final boolean isValidArgument(kotlin.reflect.jvm.internal.impl.resolve.constants.g constant, e0_2 expectedType, ProtoBuf$Annotation.Argument.Value value) {
		ProtoBuf$Annotation.Argument.Value.Type type = value.getType();
		// Case numbers come from the same switch map readConstant uses. So 10 and 13 here are the
		// cases readConstant builds from a class id and from an array element list. A null type
		// maps to -1 and falls through to the plain type comparison.
		int i = type == null ? -1 : kotlin.reflect.jvm.internal.impl.serialization.deserialization.e_2.$SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type[type.ordinal()];
		if (i == 10) {
			kotlin.reflect.jvm.internal.impl.descriptors.h_2 descriptor = expectedType.m0().d();
			kotlin.reflect.jvm.internal.impl.descriptors.f_2 classDescriptor;
			if (descriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.f_2) {
				classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.f_2) descriptor;
			} else {
				classDescriptor = null;
			}
			// A class value is accepted when the expected type has no class descriptor.
			if (classDescriptor == null) {
				return true;
			}
			kotlin.reflect.jvm.internal.impl.name.g e = k_2.e;
			return k_2.c(classDescriptor, n_2.W);
		}
		if (i != 13) {
			// Any other value is valid only when the constant's type equals the expected type.
			return Checks.equalsNullSafe(constant.a((w_2) this.primary), expectedType);
		}
		// The deserialized array must have exactly as many elements as the proto array. A mismatch
		// throws rather than returning false.
		if (!(constant instanceof kotlin.reflect.jvm.internal.impl.resolve.constants.b_2)
				|| ((List) ((kotlin.reflect.jvm.internal.impl.resolve.constants.b_2) constant).a_4).size() != value.getArrayElementList().size()) {
			throw new IllegalStateException(Checks.prefixWith(constant, "Deserialized ArrayValue should have the same number of elements as the original array value: ").toString());
		}
		e0_2 elementType = ((w_2) this.primary).c().g(expectedType);
		kotlin.reflect.jvm.internal.impl.resolve.constants.g arrayValue = (kotlin.reflect.jvm.internal.impl.resolve.constants.b_2) constant;
		IndexRange indices = CollectionUtils.indicesOf((Collection) arrayValue.a_4);
		// An empty array is valid regardless of its element type.
		if ((indices instanceof Collection) && ((Collection) indices).isEmpty()) {
			return true;
		}
		IndexIterator iterator = indices.iterator();
		while (iterator.hasMore) {
			int index = iterator.nextInt();
			kotlin.reflect.jvm.internal.impl.resolve.constants.g element = (kotlin.reflect.jvm.internal.impl.resolve.constants.g) ((List) arrayValue.a_4).get(index);
			ProtoBuf$Annotation.Argument.Value arrayElement = value.getArrayElement(index);
			Checks.checkNotNullSuffix(arrayElement, "value.getArrayElement(i)");
			// Each element is checked recursively against the element type. The first invalid
			// element makes the whole array invalid.
			if (!isValidArgument(element, elementType, arrayElement)) {
				return false;
			}
		}
		return true;
	}

	public final AdState getAdState() {
		return (AdState) ((AdRequestInfo) this.secondary).adState;
	}

	/**
	 * The lock is released before its channel is closed. Errors are logged and swallowed, so a
	 * failed release never reaches the caller.
	 */
	public final void releaseLock() {
		try {
			((FileLock) this.secondary).release();
			((FileChannel) this.primary).close();
		} catch (IOException e) {
			Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
		}
	}

	public final kotlin.reflect.jvm.internal.impl.resolve.constants.g readConstant(e0_2 expectedType, ProtoBuf$Annotation.Argument.Value value, NameTable nameResolver) {
		Checks.checkParameterNotNull(nameResolver, "nameResolver");
		// The unsigned flag only affects the byte, short, int and long cases.
		Boolean unsignedFlag = MetadataFlags.IS_UNSIGNED.get(value.getFlags());
		Checks.checkNotNullSuffix(unsignedFlag, "IS_UNSIGNED.get(value.flags)");
		boolean isUnsigned = unsignedFlag;
		ProtoBuf$Annotation.Argument.Value.Type type = value.getType();
		kotlin.reflect.jvm.internal.impl.resolve.constants.g constant;
		switch (type == null ? -1
				: kotlin.reflect.jvm.internal.impl.serialization.deserialization.e_2.$SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type[type.ordinal()]) {
			case 1: {
				// Integral values arrive as a long and are narrowed by truncation, so 300 read as
				// a byte becomes 44.
				byte byteValue = (byte) (int) value.getIntValue();
				constant = isUnsigned ? new kotlin.reflect.jvm.internal.impl.resolve.constants.w_2(byteValue)
						: new kotlin.reflect.jvm.internal.impl.resolve.constants.d_2(byteValue);
				break;
			}
			case 2: {
				char charValue = (char) (int) value.getIntValue();
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.e_2(charValue);
				break;
			}
			case 3: {
				short shortValue = (short) (int) value.getIntValue();
				constant = isUnsigned ? new kotlin.reflect.jvm.internal.impl.resolve.constants.w_2(shortValue) : new u_2(shortValue);
				break;
			}
			case 4: {
				int intValue = (int) value.getIntValue();
				constant = isUnsigned ? new kotlin.reflect.jvm.internal.impl.resolve.constants.w_2(intValue)
						: new kotlin.reflect.jvm.internal.impl.resolve.constants.k_2(intValue);
				break;
			}
			case 5: {
				long longValue = value.getIntValue();
				constant = isUnsigned ? new kotlin.reflect.jvm.internal.impl.resolve.constants.w_2(longValue)
						: new kotlin.reflect.jvm.internal.impl.resolve.constants.s_2(longValue);
				break;
			}
			case 6: {
				float floatValue = value.getFloatValue();
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(floatValue);
				break;
			}
			case 7: {
				double doubleValue = value.getDoubleValue();
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(doubleValue);
				break;
			}
			case 8: {
				// Any nonzero value reads as true.
				boolean booleanValue = value.getIntValue() != 0L;
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.c_2(booleanValue);
				break;
			}
			case 9: {
				String string = nameResolver.getString(value.getStringValue());
				constant = new v_2(string);
				break;
			}
			case 10: {
				kotlin.reflect.jvm.internal.impl.name.a classId = com.ironsource.environment.j_2.y0(nameResolver, value.getClassId());
				int arrayDimensionCount = value.getArrayDimensionCount();
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.r_2(classId, arrayDimensionCount);
				break;
			}
			case 11: {
				kotlin.reflect.jvm.internal.impl.name.a classId = com.ironsource.environment.j_2.y0(nameResolver, value.getClassId());
				kotlin.reflect.jvm.internal.impl.name.g enumName = com.ironsource.environment.j_2.D0(nameResolver, value.getEnumValueId());
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.i_2(classId, enumName);
				break;
			}
			case 12: {
				ProtoBuf$Annotation annotation = value.getAnnotation();
				Checks.checkNotNullSuffix(annotation, "value.annotation");
				// A nested annotation recurses into deserializeAnnotation.
				kotlin.reflect.jvm.internal.impl.descriptors.annotations.d_2 annotationDescriptor = deserializeAnnotation(annotation, nameResolver);
				constant = new kotlin.reflect.jvm.internal.impl.resolve.constants.a(annotationDescriptor);
				break;
			}
			case 13: {
				List<ProtoBuf$Annotation.Argument.Value> arrayElementList = value.getArrayElementList();
				Checks.checkNotNullSuffix(arrayElementList, "value.arrayElementList");
				Iterable<ProtoBuf$Annotation.Argument.Value> iterable = (Iterable) arrayElementList;
				ArrayList arrayList = new ArrayList(s_2.l0(iterable, 10));
				for (ProtoBuf$Annotation.Argument.Value element : iterable) {
					// Elements are read against the any type. The expected type is applied only
					// when the array constant is built.
					j0_2 anyType = ((w_2) this.primary).c().f();
					Checks.checkNotNullSuffix(anyType, "builtIns.anyType");
					Checks.checkNotNullSuffix(element, "it");
					arrayList.add(readConstant(anyType, element, nameResolver));
				}
				constant = kotlin.reflect.jvm.internal.impl.resolve.constants.h_2.b(arrayList, expectedType);
				break;
			}
			default:
				// A null or unlisted value type throws instead of yielding a partial constant.
				throw new IllegalStateException(("Unsupported annotation argument type: " + value.getType() + " (expected " + expectedType + ")").toString());
		}
		return constant;
	}

	@Override
	public final void tail(Node node, int depth) {}

	@Override
	public final String toString() {
		switch (this.kind) {
			// Kind 3 prints as an empty string.
			case 3:
				return "";
			case 7:
				return "CustomLayoutObjectProgressBar{foregroundImage=" + ((LayoutObject) this.primary) + ", backgroundImage=" + ((LayoutObject) this.secondary) + "}";
			default:
				return super.toString();
		}
	}

	/**
	 * Kind 1 leaves both fields null. Kind 10 gets an empty ListenerSet and a placeholder object,
	 * and kind 14 gets Defaults.INSTANCE. Every other kind, including 0 from the no-argument
	 * constructor, gets a new HandlerPool in primary with secondary null, which getIoHandler fills
	 * lazily.
	 */
	public ConfigHolder(int kind) {
		this.kind = kind;
		if (kind != 1) {
			if (kind == 10) {
				this.secondary = new Object();
				this.primary = new ListenerSet();
				return;
			} else if (kind != 14) {
				this.primary = new HandlerPool();
				return;
			} else {
				this.primary = Defaults.INSTANCE;
				this.secondary = new com.google.common.reflect.v_2(23);
				return;
			}
		}
	}

	@Override
	public final void onViewEvent(View view, TouchInfo touchInfo) {
		// Once done is set, later events record no stats and reach no callback.
		if (((AtomicBoolean) ((TemplateChain) this.primary).done).get()) {
			return;
		}
		RenderTarget target = (RenderTarget) this.secondary;
		// Stats are recorded and committed before the callback, so they are kept even with no
		// callback registered.
		target.host.stats.onStart(target.index);
		RenderTarget target1 = (RenderTarget) this.secondary;
		target1.host.stats.onShown(target1.index);
		((RenderTarget) this.secondary).host.stats.commit();
		RenderCallback callback = (RenderCallback) ((TemplateChain) this.primary).callback;
		// Without a callback, done stays unset, so each later event records stats again.
		if (callback == null) {
			return;
		}
		// Done is set only after the callback returns.
		callback.onInteraction(((RenderTarget) this.secondary).renderer, touchInfo);
		((AtomicBoolean) ((TemplateChain) this.primary).done).getAndSet(true);
	}

	/**
	 * The first object becomes secondary and the second becomes primary, the reverse of the
	 * (Object, Object, int) constructor.
	 */
	public ConfigHolder(int kind, Object obj, Object obj2) {
		this.kind = kind;
		this.secondary = obj;
		this.primary = obj2;
	}

	public ConfigHolder(PlaybackProgress progress) {
		this.kind = 9;
		this.primary = new ListenerSet();
		this.secondary = progress;
	}

	/**
	 * The argument order is the reverse of the (int, Object, Object) constructor. Here the first
	 * object goes to primary; there it goes to secondary. Calling the wrong one silently swaps the
	 * two fields.
	 */
	public ConfigHolder(Object obj, Object obj2, int kind) {
		this.kind = kind;
		this.primary = obj;
		this.secondary = obj2;
	}

	public ConfigHolder(ArrayList list) {
		this.kind = 15;
		this.primary = new HashMap<>();
		this.secondary = new HashMap<>();
		// Every counter starts at 0. A repeated key keeps the last item's required value.
		for (QuotaItem item : (ArrayList<QuotaItem>) list) {
			((Map) this.primary).put(item.getKey(), 0);
			((Map) this.secondary).put(item.getKey(), item.getRequired());
		}
	}

	public ConfigHolder(w_2 module,
			kotlin.reflect.jvm.internal.impl.descriptors.z_2 notFoundClasses) {
		this.kind = 22;
		Checks.checkParameterNotNull(module, "module");
		Checks.checkParameterNotNull(notFoundClasses, "notFoundClasses");
		this.primary = module;
		this.secondary = notFoundClasses;
	}

	/**
	 * A missing or empty "privacy_standards" string leaves the map empty.
	 */
	public ConfigHolder(SharedPreferences sharedPreferences) {
		this.kind = 6;
		this.primary = new HashMap<>();
		this.secondary = sharedPreferences;
		String string = sharedPreferences.getString("privacy_standards", "");
		if (!(string == null || string.isEmpty())) {
			try {
				JSONArray jsonArray = new JSONArray(string);
				int length = jsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String standardName = jsonObject.getString("privacyStandard");
					String consent = jsonObject.getString("consent");
					PrivacyStandard standard = null;
					// coppa and lgpd read consent as a boolean. gdpr and us_privacy accept only
					// their two known string values. Any other name is kept as a custom standard
					// with its raw strings.
					switch (standardName) {
						case "coppa":
							standard = new CoppaConsent(jsonObject.getBoolean("consent"));
							break;
						case "gdpr":
							if (GDPR$GDPR_CONSENT.BEHAVIORAL.getValue().equals(consent)) {
								standard = new GdprConsent(GDPR$GDPR_CONSENT.BEHAVIORAL);
							} else if (GDPR$GDPR_CONSENT.NON_BEHAVIORAL.getValue().equals(consent)) {
								standard = new GdprConsent(GDPR$GDPR_CONSENT.NON_BEHAVIORAL);
							}
							break;
						case "lgpd":
							standard = new LgpdConsent(jsonObject.getBoolean("consent"));
							break;
						case "us_privacy":
							if (CCPA$CCPA_CONSENT.OPT_IN_SALE.getValue().equals(consent)) {
								standard = new CcpaConsent(CCPA$CCPA_CONSENT.OPT_IN_SALE);
							} else if (CCPA$CCPA_CONSENT.OPT_OUT_SALE.getValue().equals(consent)) {
								standard = new CcpaConsent(CCPA$CCPA_CONSENT.OPT_OUT_SALE);
							}
							break;
						default:
							standard = new CustomPrivacyStandard(jsonObject.getString("privacyStandard"), jsonObject.getString("consent"));
							break;
					}
					// An unrecognized consent value leaves standard null, and that entry is
					// reported and skipped while the rest still load. A later entry with the same
					// key overwrites an earlier one.
					if (standard != null) {
						((HashMap) this.primary).put(standard.key, standard);
					} else {
						EventTracker.track(new ErrorEvent(0, "consent_persisted_data_reading_error", standardName, "", ""));
						Log2.log("Chartboost", "Failed to load consent: " + standardName);
					}
				}
			} catch (JSONException e) {
				// A malformed entry aborts the rest of the array. Standards parsed before it stay
				// in the map.
				EventTracker.track(new ErrorEvent(0, "consent_decoding_error", e.getMessage(), "", ""));
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onEvent(int code) {
		Object target = this.secondary;
		RenderStats stats = ((RenderTarget) target).host.stats;
		int index = ((RenderTarget) target).index;
		TemplateChain chain = (TemplateChain) this.primary;
		// The result is recorded together with whether another template remains, before the next
		// one is rendered.
		stats.onResult(index, code, chain.hasNext((RenderTarget) target));
		if (((TemplateChain) this.primary).hasNext((RenderTarget) this.secondary)) {
			((TemplateChain) this.primary).renderNext((RenderTarget) this.secondary);
		} else {
			RenderCallback callback = (RenderCallback) ((TemplateChain) this.primary).callback;
			// With no callback, a failure after the last template is dropped silently.
			if (callback == null) {
				return;
			}
			callback.onFailure(code);
		}
	}

	public ConfigHolder(AdRequestInfo requestInfo) {
		this.kind = 3;
		this.secondary = requestInfo;
	}

}
