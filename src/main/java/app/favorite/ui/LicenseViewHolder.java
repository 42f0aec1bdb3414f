/*
 * Caches the title and description text views of one license row, so LicenseAdapter's binding
 * skips repeated findViewById lookups.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class LicenseViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView descriptionText;

    public LicenseViewHolder(View view){
        super(view);
        titleText = view.findViewById(R.id.title_text);
        descriptionText = view.findViewById(R.id.description_text);
    }
}
