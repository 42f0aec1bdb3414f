package tablayout;

import android.view.View;
import android.view.ViewTreeObserver;

import jp.co.miletro.ggm.android.widget.StationSettingsTabLayout;

/**
 * Records the laid-out width of one tab of a StationSettingsTabLayout in the shared width list.
 * Once every tab has reported a width, the tab widths are spread over the layout's width. Each
 * listener removes itself after its tab reported a width.
 */
public final class TabItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StationSettingsTabLayout tabLayout;
    public final View tabView;
    public final int[] widthList;
    public final int position;
    public final int tabCount;

    public TabItemLayoutListener(StationSettingsTabLayout tabLayout, View tabView, int[] widthList, int position,
            int tabCount) {
        this.tabLayout = tabLayout;
        this.tabView = tabView;
        this.widthList = widthList;
        this.position = position;
        this.tabCount = tabCount;
    }

    @Override
    public void onGlobalLayout() {
        int width = tabView.getWidth();
        if (width == 0) {
            return;
        }
        tabView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int total = 0;
        synchronized (tabLayout.lock) {
            widthList[position] = width;
            for (int i = 0; i < tabCount; i++) {
                if (widthList[i] == 0) {
                    return;
                }
                total += widthList[i];
            }
        }
        tabLayout.distributeTabWidths(total, tabLayout.getMeasuredWidth());
    }
}
