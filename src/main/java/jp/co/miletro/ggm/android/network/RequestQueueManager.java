package jp.co.miletro.ggm.android.network;

import a2.l_2;

import android.content.Context;

import app.decode.util.AbstractDecoder;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;

import z1.j_2;

/**
 * Process-wide holder of one request queue and an image loader built on that same queue.
 */
public final class RequestQueueManager {
    public static final Object LOCK = new Object();
    public static RequestQueueManager instance;
    public final l_2 imageLoader;
    public final j_2 requestQueue;

    public RequestQueueManager(Context context) {
        j_2 queue = AbstractDecoder.startWorkerThreads(context);
        this.requestQueue = queue;
        this.imageLoader = new l_2(queue, new DateSelectHolder(context));
    }

    /**
     * Creates the single instance under LOCK, so concurrent first calls build only one queue. Only
     * the context from the first call is used; later contexts are ignored.
     */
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
