/*
 * Holds the views of one program row, all looked up by id once at creation. These are the border,
 * the clickable background, a network image with a placeholder, and the title, date and
 * broadcaster texts.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class ProgramViewHolder extends BaseProgramViewHolder {

    public final View borderView;
    public final View background;
    /**
     * A Volley NetworkImageView, which loads its picture from a URL through an image loader
     * supplied when the URL is set.
     */
    public final NetworkImageView programImage;
    public final ImageView placeholderImage;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView broadcasterText;

    public ProgramViewHolder(View view) {
        super(view);
        this.borderView = view.findViewById(R.id.border_view);
        this.background = view.findViewById(R.id.background);
        this.programImage = (NetworkImageView) view.findViewById(R.id.program_image);
        this.placeholderImage = (ImageView) view.findViewById(R.id.placeholder_image);
        this.titleText = (TextView) view.findViewById(R.id.title_text);
        this.dateText = (TextView) view.findViewById(R.id.date_text);
        this.broadcasterText = (TextView) view.findViewById(R.id.broadcaster_text);
    }
}
