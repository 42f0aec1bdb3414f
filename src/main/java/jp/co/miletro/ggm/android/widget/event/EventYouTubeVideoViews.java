/*
 * Container view for an event's YouTube videos: it inflates its layout into itself and keeps the
 * list container, while activity, host and both lists start null.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;

public class EventYouTubeVideoViews extends ConstraintLayout {
    public final LinearLayout listContainer;
    public final Context context;

    public Activity activity;
    public EventDetailCallbacks host;
    /**
     * Raw ArrayList fields; no element type is fixed here.
     */
    public ArrayList videoList;
    public ArrayList videoSlots;

    public EventYouTubeVideoViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_event_youtube_video, this);
        this.context = context;
        // Uses findViewById rather than ViewBindings, so a missing container leaves this field
        // null instead of throwing.
        this.listContainer = view.findViewById(R.id.youtube_list_container);
    }
}
