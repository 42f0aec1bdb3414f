/*
 * Inflates the YouTube video item layout into this constraint layout and keeps the web view found
 * under the youtube_container id. The activity, host and videoId fields are not set by the
 * constructor.
 */
package app.event.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;

public final class YoutubeVideoView extends ConstraintLayout {
    public Activity activity;
    public EventDetailCallbacks host;
    public String videoId;
    public WebView webView;

    public YoutubeVideoView(Context context) {
        super(context, null);
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_event_youtube_video, this);
        // No null check is made, so webView is null if the inflated layout has no view with that
        // id.
        this.webView = (WebView) ((ViewGroup) inflate).findViewById(R.id.youtube_container);
    }
}
