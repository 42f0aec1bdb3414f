package channelbar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one station column head of the EPG station bar (layout_epg_channel): the coloured
 * background, the station name and the channel or remote-control number.
 */
public final class ChannelBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout background;
    public final TextView nameText;
    public final TextView numberText;

    public ChannelBarBinding(LinearLayout rootView, LinearLayout background, TextView nameText, TextView numberText) {
        this.rootView = rootView;
        this.background = background;
        this.nameText = nameText;
        this.numberText = numberText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
