/*
 * Circular progress drawn inside a 5-pixel inset of the view. It paints a filled disc in the track
 * color, a stroked arc for the remaining part, and a 5-pixel-wide progress arc growing clockwise
 * from the top. Progress comes from onProgressChanged or is set directly by CountdownView, and the
 * bounds are rebuilt on each size change.
 */
package app.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import ad.overlay.PlaybackProgress;
import ad.overlay.ProgressListener;
import app.ad.bridge.BridgeHandler;
import app.media2.CacheBaseExt;
import sdk.utils.AndroidUtils;

public final class RingProgressView extends View implements ProgressListener {
    public final BridgeHandler errorHandler;
    public final Paint backgroundPaint;
    public final Paint progressPaint;
    public float progress;
    public final Paint trackPaint;
    /**
     * The view has no size yet, so this starts as the inverted rectangle 5,5,-5,-5 until
     * onSizeChanged replaces it.
     */
    public RectF bounds = new RectF(5.0f, 5.0f, getWidth() - 5.0f, getHeight() - 5.0f);

    public RingProgressView(Context context, CacheBaseExt style, BridgeHandler bridgeHandler) {
        super(context);
        this.errorHandler = bridgeHandler;
        Paint paint = new Paint();
        paint.setColor(AndroidUtils.parseColorOrDefault(style.backgroundColor));
        paint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint();
        paint2.setColor(AndroidUtils.parseColorOrDefault(style.progressColor));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(5.0f);
        this.progressPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setColor(AndroidUtils.parseColorOrDefault(style.trackColor));
        this.trackPaint = paint3;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(this.bounds, this.trackPaint);
        // The remaining arc starts at the top (270 degrees) and sweeps counterclockwise over the
        // unfilled part. For example, progress 0.25 sweeps -270 degrees, covering exactly what the
        // progress arc leaves.
        canvas.drawArc(this.bounds, 270.0f, -(360.0f - (this.progress * 360.0f)), false, this.backgroundPaint);
        // -90 degrees is also the top, and a positive sweep runs clockwise, so the two arcs meet
        // there and close the ring.
        canvas.drawArc(this.bounds, -90.0f, this.progress * 360.0f, false, this.progressPaint);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        try {
            this.bounds = new RectF(5.0f, 5.0f, i - 5.0f, i2 - 5.0f);
            invalidate();
        } catch (Throwable th) {
            this.errorHandler.logThrowable(th);
        }
    }

    @Override // ad.overlay.ProgressListener
    public final void onProgressChanged(PlaybackProgress state) {
        this.progress = state.progressRatio;
        invalidate();
    }
}
