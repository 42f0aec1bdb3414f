/*
 * VOD list block for an event. The constructor inflates the layout, requires a title and a
 * recycler, and configures the recycler. bind fills the recycler with an EventVodAdapter built
 * from the VODs, the U-NEXT flag, the context and the host, and sets the title from the first VOD.
 */
package jp.co.miletro.ggm.android.widget.event;

import app.favorite.ui.EventVodAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.EbisEventVods;

import listviews.EventListBinding;

public class VodContentView extends LinearLayout {
    public final EventListBinding binding;
    public final Context context;

    public VodContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_vods_content, this);
        int missingId = R.id.vod_frame_title;
        TextView vodFrameTitle = (TextView) ViewBindings.findChildViewById(view, R.id.vod_frame_title);
        if (vodFrameTitle != null) {
            missingId = R.id.vod_recycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.vod_recycler);
            if (recyclerView != null) {
                this.binding = new EventListBinding((LinearLayout) view, vodFrameTitle, recyclerView);
                // Fixed size means adapter changes do not alter the recycler's own size, so it
                // need not relayout itself.
                recyclerView.setHasFixedSize(true);
                // The cast below needs the recycler's animator to be a DefaultItemAnimator, which
                // is the RecyclerView default; change animations are turned off so that updated
                // rows do not cross-fade.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void bind(EbisEventVods vods, boolean unextEnabled, EventDetailCallbacks host) {

        // A new adapter is built on each bind, replacing any earlier one.
        EventVodAdapter adapter = new EventVodAdapter(vods, unextEnabled, context, host);
        binding.recycler.setAdapter(adapter);

        // The first entry's frame title heads the whole list; it must be non-null, and an empty
        // title keeps whatever text the layout already shows.
        String frameTitle = vods.get(0).getVodFrameTitle();
        if (!frameTitle.isEmpty()) {
            binding.title.setText(frameTitle);
        }
    }

}
