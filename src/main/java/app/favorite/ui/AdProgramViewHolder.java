/*
 * Row holder that finds the border view and the native ad view once, when the row view is created,
 * so binding code can reach them directly.
 */
package app.favorite.ui;

import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.AdMobNativeView;

public final class AdProgramViewHolder extends BaseTalentViewHolder {
    public final View borderView;
    public final AdMobNativeView adView;

    public AdProgramViewHolder(View v) {
        super(v);
        borderView = v.findViewById(R.id.border_view);
        adView = v.findViewById(R.id.admob_native_view);
    }
}
