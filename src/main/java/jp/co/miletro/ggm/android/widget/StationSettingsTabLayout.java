/*
 * A `TabLayout` for the station-settings screen. It gives every tab an inflated custom view and
 * stretches those views so the tabs share the available width. `setupWithViewPager` must run
 * first: it builds the tabs and attaches a layout listener to each custom view. `onMeasure` then
 * sums the custom views' current widths on every measure pass and passes the total to
 * `distributeTabWidths`. Before the first layout those widths are all 0, so the first pass changes
 * nothing.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;

import tablayout.TabItemLayoutListener;

/**
 * 放送局設定画面のタブ
 */

public class StationSettingsTabLayout extends TabLayout {
    public final Context context;

    /**
     * Nothing in this class uses it.
     */
    public final Object lock = new Object();

    public StationSettingsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // No selection indicator is drawn under the tabs.
        setSelectedTabIndicatorColor(Color.TRANSPARENT);
    }

    /**
     * 全てのTab要素の横幅がTabLayoutの横幅近づくように均等に調整する。
     *
     * @param totalContentWidth Tab要素の合計横幅
     * @param measuredWidth     TabLayoutのmeasuredWidth
     */
    public final void distributeTabWidths(int totalContentWidth, int measuredWidth) {
        // Each early return leaves the tabs' existing minimum widths unchanged.
        final int tabCount = getTabCount();
        if (tabCount == 0) {
            return;
        }

        if (totalContentWidth == 0) {
            return;
        }

        if (measuredWidth == 0) {
            return;
        }

        int dividedWidth;
        // Example: 3 tabs, 900px measured and 600px of content gives 300px each. If the content
        // were wider than the layout, every tab would get the fixed minimum dimension instead.
        if (measuredWidth < totalContentWidth) {
            // TabLayoutの横幅がコンテンツの横幅合計より狭い場合は最小のTab幅を設定
            dividedWidth = context.getResources().getDimensionPixelSize(R.dimen.station_settings_tab_min_width);
        } else {
            // TabLayoutのレイアウト上の横幅をTabの個数で除算してTab毎の横幅を均等にする
            dividedWidth = measuredWidth / tabCount;
        }

        for (int i = 0; i < tabCount; ++i) {
            TabLayout.Tab tab = getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                // Only the minimum width is set, so a tab whose own content is wider keeps its
                // larger width.
                customView.setMinimumWidth(dividedWidth);
                customView.invalidate();
            }
        }
    }

    /**
     * Tab要素の横幅の合計を求めて各Tab要素の横幅を調整する
     *
     * @param widthMeasureSpec  横幅情報
     * @param heightMeasureSpec 縦幅情報
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onMeasureは常にgetMeasuredWidth/Heightを設定するため
        // 前処理として呼び出して横幅縦幅を確定させる
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 横幅を求める処理
        int tabContentWidth = 0;
        // Tabs without a custom view add nothing, so the total covers only views set by
        // `setupWithViewPager`.
        for (int i = 0; i < getTabCount(); ++i) {
            TabLayout.Tab tab = getTabAt(i);
            View customView = tab.getCustomView();
            if (customView != null) {
                tabContentWidth += customView.getWidth();
            }
        }

        distributeTabWidths(tabContentWidth, getMeasuredWidth());
    }

    /**
     * ViewPagerからデータ更新されてタブのレイアウトを更新する時にこのメソッドを呼び出す
     *
     * @param viewPager {@link androidx.viewpager.widget.PagerAdapter}がデータを保持しているViewPager
     */
    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The super call creates the tabs from the pager's adapter. The custom views below must be
        // attached after it, or they would belong to tabs that are then replaced.
        super.setupWithViewPager(viewPager);

        int tabCount = getTabCount();
        int[] widthList = new int[tabCount];
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = getTabAt(i);

            LayoutInflater inflater = LayoutInflater.from(context);
            // The view is inflated with no parent, so its layout params are not applied from XML
            // and are set by hand just below.
            View tabItemView = inflater.inflate(R.layout.layout_station_tab_item, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            tabItemView.setLayoutParams(params);

            tab.setCustomView(tabItemView);

            TextView tabText = tabItemView.findViewById(R.id.tab_item_text);
            // The custom view replaces the default tab view, so the tab's title is copied into it.
            tabText.setText(tab.getText());

            final int position = i;
            final View tabView = tabItemView;

            ViewTreeObserver observer = tabItemView.getViewTreeObserver();
            // All listeners share one `widthList` array sized to `tabCount`, and each one is given
            // its own index into it.
            observer.addOnGlobalLayoutListener(new TabItemLayoutListener(this, tabView, widthList, position, tabCount));
        }
    }

}
