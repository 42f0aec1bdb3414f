/*
 * Holds the header panel of a station settings list row, looked up once from header_panel when the
 * row view is created.
 */
package app.favorite.ui;

import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.station.StationSettingsHeaderPanel;

/**
 * 局設定のヘッダーパネルを表すViewHolder
 */
public final class StationHeaderViewHolder extends AbstractItemViewHolder {
    public final StationSettingsHeaderPanel headerPanel;

    /**
     * コンストラクタ
     * @param view 項目のView
     */
    public StationHeaderViewHolder(View view) {
        super(view);
        headerPanel = view.findViewById(R.id.header_panel);
    }
}
