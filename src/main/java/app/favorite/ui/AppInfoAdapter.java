/*
 * Lists AppInfoViewData entries in a RecyclerView, one settings panel per entry, titled with the
 * entry's text. Each bind wires the panel to the shared ClickListener and then to a CountdownLatch
 * tied to this adapter and the bound position.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.ad.bridge.BridgeHandler;
import app.consent.ClickListener;
import app.delegate.TaggedDelegate;
import jp.co.miletro.ggm.android.model.AppInfoViewData;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import listener.CountdownLatch;

public final class AppInfoAdapter extends RecyclerView.Adapter {

    public final Context context;

    public ArrayList items = new ArrayList();
    public final ClickListener panelListener;
    public final TaggedDelegate delegate;

    public AppInfoAdapter(Context context, ArrayList arrayList, ClickListener bridgeHandler, TaggedDelegate taggedDelegate) {
        this.context = context;
        this.panelListener = bridgeHandler;
        this.delegate = taggedDelegate;
        // A null or empty argument leaves items as the empty list it was initialised with, so
        // getItemCount returns 0 instead of failing.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AppInfoViewHolder appInfoViewHolder = (AppInfoViewHolder) viewHolder;
        // Both listeners are set on the same panel on each bind. The shared one is set first and
        // the position-specific CountdownLatch last.
        appInfoViewHolder.panel.setOnSettingsPanelListener(this.panelListener);
        String text = ((AppInfoViewData) this.items.get(i)).getText();
        SettingsItemPanel settingsItemPanel = appInfoViewHolder.panel;
        settingsItemPanel.setTitleTextView(text);
        settingsItemPanel.setOnSettingsPanelListener(new CountdownLatch(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Wraps the view that b_2.c returns for the settings item layout. The view type argument
        // is not used, because every row is built the same way.
        return new AppInfoViewHolder(b_2.c(viewGroup, R.layout.item_app_info_settings, viewGroup, false));
    }
}
