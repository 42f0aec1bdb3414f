/*
 * Enables the row view and looks up its SettingsItemPanel once; AppInfoAdapter labels that panel
 * and wires its listeners on every bind.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;

public final class AppInfoViewHolder extends RecyclerView.ViewHolder {

    public final SettingsItemPanel panel;

    public AppInfoViewHolder(View view) {
        super(view);
        view.setEnabled(true);
        this.panel = (SettingsItemPanel) view.findViewById(R.id.app_info_panel);
    }
}
