/*
 * Holds the views of one program row: border, background, program image with a separate
 * placeholder, title, date and broadcaster text. All are looked up once when the row view is
 * created.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

public final class ProgramItemViewHolder extends BaseTalentViewHolder {
    public final View borderView;
    public final View background;
    /**
     * programImage is a Volley NetworkImageView, which loads its picture from a URL;
     * placeholderImage is a separate plain ImageView.
     */
    public final NetworkImageView programImage;
    public final ImageView placeholderImage;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView broadcasterText;

    public ProgramItemViewHolder(View v) {
        super(v);
        borderView = v.findViewById(R.id.border_view);
        background = v.findViewById(R.id.background);
        programImage = v.findViewById(R.id.program_image);
        placeholderImage = v.findViewById(R.id.placeholder_image);
        titleText = v.findViewById(R.id.title_text);
        dateText = v.findViewById(R.id.date_text);
        broadcasterText = v.findViewById(R.id.broadcaster_text);
    }
}
