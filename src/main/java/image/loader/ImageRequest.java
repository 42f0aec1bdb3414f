/*
 * Fixes the settings of one load at construction, copying them from the builder and filling in
 * defaults. It wraps the builder's ImageSource in a ResponseConverterWrapper and seeds its task
 * queue with a StartTask. submitRequest hands the request to the manager's executor as a
 * RequestRunnable, which drains the queue in order. Tasks can append further steps through enqueue
 * while the queue is being drained. Without a cache manager, the callback gets failure code 1005
 * and nothing is queued for running.
 */
package image.loader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import app.cache2.CacheConfig;
import app.http.TypedHolder;

import callbacks.ResponseConverterWrapper;

import imageapi.RequestListener;
import imageapi.RequestQueue;
import imageapi.Transformation;

import imagetask.RequestTask;
import imagetask.StartTask;

import vendor.sdk.core.base.options.LoadPriority;
import vendor.sdk.core.base.options.ThreadMode;

/**
 * Holds the settings of one image load and the queue of {@link RequestTask}s that carry it out.
 */
public final class ImageRequest implements RequestQueue {

    public final Handler mainHandler;
    public final ResponseConverterWrapper callback;
    /**
     * A FIFO queue of RequestTasks. It is a blocking queue so tasks can be added from any thread
     * while RequestRunnable polls it.
     */
    public final LinkedBlockingQueue pending;
    public final ImageCacheManager cacheManager;
    /**
     * Weak so a pending load does not keep the view alive; get() can return null at any time.
     */
    public final WeakReference imageViewRef;
    public TypedHolder decoder;

    public final String url;
    public final RequestListener listener;
    public final Transformation transformation;
    public final CacheConfig diskCacheKey;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;
    public final int width;
    public final int height;
    public final int maxWidth;
    public final int maxHeight;
    public final LoadPriority priority;
    public final ThreadMode threadMode;
    public final boolean fade;
    public boolean active;

    public int retryCount;
    /**
     * Both keys are set to the builder's key when that key is non-empty, and stay null otherwise.
     */
    public String fallbackKey;
    public String tagKey;

    public ImageRequest(ImageRequestBuilder bu) {
        this.pending = new LinkedBlockingQueue<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.active = true;
        this.url = bu.url;
        this.callback = new ResponseConverterWrapper(3, this, bu.source);
        this.imageViewRef = new WeakReference(bu.target);
        this.scaleType = bu.scaleType;
        this.config = bu.config;
        this.width = bu.reqWidth;
        this.height = bu.reqHeight;
        // A null priority becomes AUTO and a null thread mode becomes MAIN.
        this.priority = bu.priority == null ? LoadPriority.AUTO : bu.priority;
        this.threadMode = bu.threadMode == null ? ThreadMode.MAIN : bu.threadMode;
        this.listener = bu.listener;
        // An empty cache path selects the shared default directory; any other path gets its own
        // CacheConfig.
        this.diskCacheKey = TextUtils.isEmpty(bu.cachePath) ? CacheConfig.instance : CacheConfig.create(new File(bu.cachePath));
        if (!TextUtils.isEmpty(bu.key)) {
            this.fallbackKey = bu.key;
            this.tagKey = bu.key;
            // Tags the view with the key under a fixed tag id, so the view can later be matched
            // against the request that targeted it.
            if (this.imageViewRef.get() != null) {
                ((ImageView) this.imageViewRef.get()).setTag(1094453505, this.fallbackKey);
            }
        }
        this.fade = bu.fade;
        this.cacheManager = bu.cacheManager;
        this.transformation = bu.decoderListener;
        this.maxWidth = bu.maxWidth;
        this.maxHeight = bu.maxHeight;
        // Every request starts with StartTask(0) as its first queued step, before submitRequest
        // runs it.
        this.pending.add(new StartTask(0));
    }

    /**
     * Appended at the tail, so the task runs after every task already queued.
     */
    public final void enqueue(RequestTask task) {
        this.pending.add(task);
    }

    /**
     * The key is fallbackKey followed by the priority's string form, e.g. key abc gives abc plus
     * that text; with no key it starts with the text null.
     */
    public final String buildCacheKey() {
        return this.fallbackKey + this.priority;
    }

    /**
     * Errors during submission, such as a rejected execution, are logged instead of thrown, and
     * the callback is not told.
     */
    public static void submitRequest(ImageRequest request) {
        try {
            ImageCacheManager cacheManager = request.cacheManager;
            if (cacheManager == null) {
                if (request.callback != null) {
                    request.callback.notifyFailure(1005, "not init !", null);
                }
                return;
            }
            ExecutorService executor = cacheManager.getExecutor();
            if (executor != null) {
                // If the executor is null, the request is never run and nobody is notified.
                executor.submit(new RequestRunnable(request));
            }
        } catch (Exception e) {
            Log.e("ImageRequest", e.getMessage());
        }
    }
}
