/*
 * Countdown badge: a RingProgressView fills the frame and a centered single-line TextView sits on
 * top. Each progress update sets the label text and passes the ratio straight to the ring. Size
 * changes rescale the text to a fraction of the view height, chosen once from the third
 * constructor argument.
 */
package app.loading;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ad.bridge.BridgeHandler;
import app.media2.CacheBaseExt;
import ad.overlay.PlaybackProgress;
import ad.overlay.ProgressListener;
import sdk.utils.AndroidUtils;

import java.util.Locale;

public final class CountdownView extends FrameLayout implements ProgressListener {
    public final BridgeHandler logger;
    public final TextView label;
    public final RingProgressView ring;
    public final float textScale;

    public CountdownView(Context context, CacheBaseExt style, int i, BridgeHandler bridgeHandler) {
        super(context);
        this.logger = bridgeHandler;
        RingProgressView ringProgressView = new RingProgressView(context, style, bridgeHandler);
        this.ring = ringProgressView;
        addView(ringProgressView, new FrameLayout.LayoutParams(-1, -1));
        TextView textView = new TextView(context);
        // getHeight is still 0 in the constructor, so the text starts at size 0 until
        // onSizeChanged sets a real one.
        textView.setTextSize(0, getHeight() * 0.8f);
        textView.setTextColor(AndroidUtils.parseColorOrDefault(style.textColor));
        textView.setSingleLine();
        addView(textView, new FrameLayout.LayoutParams(-2, -2, 17));
        this.label = textView;
        // At least 100000 gives 0.5, 10000 to 99999 gives 0.65, and anything lower gives 0.8. For
        // example, 25000 fails both outer tests and gives 0.65.
        this.textScale = i >= 100000 ? 0.5f : (10000 > i || i >= 100000) ? 0.8f : 0.65f;
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        try {
            TextView textView = this.label;
            textView.setTextSize(0, getHeight() * this.textScale);
        } catch (Throwable th) {
            this.logger.logThrowable(th);
        }
    }

    @Override // ad.overlay.ProgressListener
    public final void onProgressChanged(PlaybackProgress state) {
        TextView textView = this.label;
        Locale locale = Locale.ENGLISH;
        // The label shows remainingSeconds divided by 1000.
        textView.setText("" + state.remainingSeconds / 1000);
        RingProgressView ringProgressView = this.ring;
        float ratio = state.progressRatio;
        // Sets the ring's progress field directly and redraws both views instead of calling the
        // ring's own listener method.
        ringProgressView.progress = ratio;
        ringProgressView.invalidate();
        invalidate();
    }
}
