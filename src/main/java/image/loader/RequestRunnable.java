/*
 * Runs the task queue of one ImageRequest on an executor thread. It polls tasks in FIFO order and
 * calls the listener's beforeTask and afterTask hooks with each task's name. Tasks that execute
 * adds to the queue are picked up by the same loop. The run ends normally once the queue is empty.
 */
package image.loader;

import imageapi.RequestListener;

import imagetask.FailureTask;
import imagetask.RequestTask;

public final class RequestRunnable implements Runnable {

    public final ImageRequest request;

    public RequestRunnable(ImageRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        ImageRequest dispatcher = this.request;
        Throwable th;
        while (true) {
            RequestTask imageTusk;
            try {
                // poll does not wait, so a task added after the queue empties is not run unless
                // the request is submitted again.
                imageTusk = (RequestTask) dispatcher.pending.poll();
                if (imageTusk == null) {
                    return;
                }
            } catch (Throwable e2) {
                th = e2;
                break;
            }
            RequestListener callback = dispatcher.listener;
            try {
                if (callback != null) {
                    callback.beforeTask(imageTusk.getName(), dispatcher);
                }
                // A throw from a hook aborts the request just like a throw from the task itself.
                imageTusk.execute(dispatcher);
                if (callback != null) {
                    callback.afterTask(imageTusk.getName(), dispatcher);
                }
            } catch (Throwable e) {
                th = e;
                break;
            }
        }
        // a failing task ends the request: report it and drop the remaining tasks
        FailureTask rs = new FailureTask(2000, th.getMessage(), th);
        rs.deliver(dispatcher);
        dispatcher.pending.clear();
        RequestListener callback2 = dispatcher.listener;
        if (callback2 != null) {
            // The listener sees the name exception for the failure step, so it can tell a failure
            // apart from a normal task end.
            callback2.afterTask("exception", dispatcher);
        }
    }
}
