/*
 * Looks up the border view and the AdMobNativeView of an ad row once at creation and keeps them
 * for binding. It extends BaseProgramViewHolder, as ProgramViewHolder does.
 */
package app.favorite.ui;

import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.AdMobNativeView;

public final class AdMobNativeViewHolder extends BaseProgramViewHolder {

    public final View borderView;
    public final AdMobNativeView adView;

    public AdMobNativeViewHolder(View view) {
        super(view);
        this.borderView = view.findViewById(R.id.border_view);
        this.adView = (AdMobNativeView) view.findViewById(R.id.admob_native_view);
    }
}
