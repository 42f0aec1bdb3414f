/*
 * Keeps one process-wide Volley request queue and image loader. getInstance() creates both on the
 * first call under LOCK, so concurrent first calls still build only one queue. The context of that
 * first call is the one used, and contexts passed later are ignored. The image loader sends its
 * requests through the same queue.
 */
package jp.co.miletro.ggm.android.network;

import android.content.Context;

import app.decode.util.AbstractDecoder;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

public final class RequestQueueManager {
    public static final Object LOCK = new Object();
    public static RequestQueueManager instance;
    public final ImageLoader imageLoader;
    public final RequestQueue requestQueue;

    public RequestQueueManager(Context context) {
        RequestQueue queue = AbstractDecoder.startWorkerThreads(context);
        this.requestQueue = queue;
        this.imageLoader = new ImageLoader(queue, new DateSelectHolder(context));
    }

    public static RequestQueueManager getInstance(Context context) {
        RequestQueueManager result;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new RequestQueueManager(context);
            }
            result = instance;
        }
        return result;
    }
}
