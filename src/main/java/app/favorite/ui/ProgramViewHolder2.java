/*
 * Keeps references to the widgets of a programme row: the title, channel, broadcaster, genre and
 * date texts, a tag text, a Volley NetworkImageView with a placeholder ImageView, and a background
 * view. Each is looked up by id once, when the row view is created. The casts require the layout
 * to declare matching widget types. An id missing from the layout leaves its field null, which
 * fails only when that field is used.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class ProgramViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView broadcasterText;
    public final TextView channelText;
    public final TextView dateText;
    public final TextView genreText;
    public final NetworkImageView programImage;
    public final TextView tagIcon;
    public final TextView titleText;
    public final View background;
    public final ImageView placeholderImage;

    public ProgramViewHolder2(View itemView) {
        super(itemView);
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.channelText = (TextView) itemView.findViewById(R.id.ch_text);
        this.broadcasterText = (TextView) itemView.findViewById(R.id.broadcaster_text);
        this.genreText = (TextView) itemView.findViewById(R.id.genre_text);
        this.tagIcon = (TextView) itemView.findViewById(R.id.tag_icon);
        this.dateText = (TextView) itemView.findViewById(R.id.date_text);
        this.programImage = (NetworkImageView) itemView.findViewById(R.id.program_image);
        this.placeholderImage = (ImageView) itemView.findViewById(R.id.placeholder_image);
        this.background = itemView.findViewById(R.id.background);
    }
}
