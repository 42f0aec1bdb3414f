/*
 * Shows license entries as RecyclerView rows, binding each entry's title and description into a
 * LicenseViewHolder built from item_license. A null list is treated as empty.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import license.LicenseEntry;

public final class LicenseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<LicenseEntry> licenses;

    public LicenseAdapter(Context context, ArrayList<LicenseEntry> licenses){
        this.context = context;
        this.licenses = licenses;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called for it.
        return licenses != null ? licenses.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        LicenseViewHolder vh = (LicenseViewHolder) viewHolder;
        // Each element must be non-null, since its fields are read directly.
        LicenseEntry entry = licenses.get(position);
        vh.titleText.setText(entry.title);
        vh.descriptionText.setText(entry.description);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same layout and holder.
        View view = b_2.c(parent,R.layout.item_license, parent, false);
        RecyclerView.ViewHolder viewHolder = new LicenseViewHolder(view);
        return viewHolder;
    }
}
