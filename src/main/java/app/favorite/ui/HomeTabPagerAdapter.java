/*
 * Feeds a ViewPager one fragment per tab, using one of three setups fixed by type at construction.
 * Types 0 and 1 hold SiType lists and create CustomEpgStationFragment or VisibleStationFragment
 * pages, passing the SI type value as an argument. Type 2 holds HomeTabMenuData and creates
 * HomeViewFragment pages with its url and view. Page titles come from the SI type name or the menu
 * title.
 */
package app.favorite.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.fragment.CustomEpgStationFragment;
import jp.co.miletro.ggm.android.fragment.HomeViewFragment;
import jp.co.miletro.ggm.android.fragment.VisibleStationFragment;
import jp.co.miletro.ggm.android.model.HomeTabMenuData;

public final class HomeTabPagerAdapter extends FragmentPagerAdapter {

    public final int type;

    public final List items;

    /**
     * Menu-data setup: always type 2, using the given list as it is.
     */
    public HomeTabPagerAdapter(ArrayList arrayList, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.type = 2;
        this.items = arrayList;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Types 0 and 1 treat a null list as no pages; type 2 calls size() directly.
        switch (this.type) {
            case 0:
                ArrayList arrayList = (ArrayList) this.items;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            case 1:
                ArrayList arrayList2 = (ArrayList) this.items;
                if (arrayList2 != null) {
                    return arrayList2.size();
                }
                return 0;
            default:
                return this.items.size();
        }
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position. Each
        // call builds a new fragment and passes its arguments in a Bundle.
        switch (this.type) {
            case 0:
                SiType siType = (SiType) ((ArrayList) this.items).get(i);
                Fragment customEpgStationFragment = new CustomEpgStationFragment();
                Bundle bundle = new Bundle();
                // Passes the SI type as its int value under "SI_TYPE"; the fragment has to read
                // the same key.
                bundle.putInt("SI_TYPE", siType.getValue());
                customEpgStationFragment.setArguments(bundle);
                return customEpgStationFragment;
            case 1:
                SiType siType2 = (SiType) ((ArrayList) this.items).get(i);
                Fragment visibleStationFragment = new VisibleStationFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("SI_TYPE", siType2.getValue());
                visibleStationFragment.setArguments(bundle2);
                return visibleStationFragment;
            default:
                String url = ((HomeTabMenuData) this.items.get(i)).url;
                String view = ((HomeTabMenuData) this.items.get(i)).view;
                Fragment homeViewFragment = new HomeViewFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", url);
                bundle3.putString("view", view);
                homeViewFragment.setArguments(bundle3);
                return homeViewFragment;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final CharSequence getPageTitle(int i) {
        switch (this.type) {
            case 0:
                return ((SiType) ((ArrayList) this.items).get(i)).getName();
            case 1:
                return ((SiType) ((ArrayList) this.items).get(i)).getName();
            default:
                return ((HomeTabMenuData) this.items.get(i)).title;
        }
    }

    /**
     * SI-type setup: type 1 loads the basic list and any other value loads the custom EPG list.
     * Both lists are chosen with the premium flag from UserSettingAgent.
     */
    public HomeTabPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.type = i;
        if (i != 1) {
            this.items = SiType.getCustomEpgList(UserSettingAgent.getInstance().isCsSiTypePremium());
        } else {
            this.items = SiType.getBasicList(UserSettingAgent.getInstance().isCsSiTypePremium());
        }
    }
}
