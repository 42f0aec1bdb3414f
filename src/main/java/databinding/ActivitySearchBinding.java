/*
 * Resolves the views of the programme search screen below an already inflated root and exposes
 * them as final fields, through a private constructor reached only from bind. Each id goes through
 * find, so a missing id throws and no binding is created.
 */
package databinding;

import android.view.View;

import butterknife.internal.Utils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.widget.SearchDateSelector;
import com.dalvavan.gguide.android.widget.SearchGenreSelector;

import jp.co.miletro.ggm.android.widget.SearchHeader;

/**
 * Views of activity_search, the programme search screen.
 */
public final class ActivitySearchBinding implements ViewBinding {

    public final View root;
    public final SearchHeader searchHeader;
    public final Button genreButton;
    public final Button dateButton;
    /**
     * Each of the dttb, bs and cs checks is kept as a plain View with its own ImageView icon,
     * found by a separate id.
     */
    public final View dttbCheck;
    public final ImageView dttbCheckIcon;
    public final View bsCheck;
    public final ImageView bsCheckIcon;
    public final View csCheck;
    public final ImageView csCheckIcon;
    public final Button searchButton;
    public final TextView popularTab;
    public final TextView recommendedTab;
    public final TextView historyTab;
    public final ViewPager viewPager;
    /**
     * Two LinearLayout hosts with different ids; the binding only finds them and adds no children.
     */
    public final LinearLayout adManagerContainer;
    public final LinearLayout adContainer;
    public final SearchGenreSelector genreSelector;
    public final SearchDateSelector dateSelector;

    private ActivitySearchBinding(View rootView) {
        this.root = rootView;
        this.searchHeader = (SearchHeader) find(rootView, R.id.search_header);
        this.genreButton = (Button) find(rootView, R.id.genre_button);
        this.dateButton = (Button) find(rootView, R.id.date_button);
        this.dttbCheck = find(rootView, R.id.dttb_check);
        this.dttbCheckIcon = (ImageView) find(rootView, R.id.dttb_check_icon);
        this.bsCheck = find(rootView, R.id.bs_check);
        this.bsCheckIcon = (ImageView) find(rootView, R.id.bs_check_icon);
        this.csCheck = find(rootView, R.id.cs_check);
        this.csCheckIcon = (ImageView) find(rootView, R.id.cs_check_icon);
        this.searchButton = (Button) find(rootView, R.id.search_button);
        this.popularTab = (TextView) find(rootView, R.id.popular_tab);
        this.recommendedTab = (TextView) find(rootView, R.id.recommended_tab);
        this.historyTab = (TextView) find(rootView, R.id.history_tab);
        // The ViewPager is found like the other views; no adapter or pages are set here.
        this.viewPager = (ViewPager) find(rootView, R.id.view_pager);
        this.adManagerContainer = (LinearLayout) find(rootView, R.id.ad_manager_container);
        this.adContainer = (LinearLayout) find(rootView, R.id.ad_container);
        this.genreSelector = (SearchGenreSelector) find(rootView, R.id.genre_selector);
        this.dateSelector = (SearchDateSelector) find(rootView, R.id.date_selector);
    }

    /**
     * Binds the views below rootView, which holds the inflated activity_search.
     */
    public static ActivitySearchBinding bind(View rootView) {
        return new ActivitySearchBinding(rootView);
    }

    private static View find(View rootView, int id) {
        // Delegates to ButterKnife's findRequiredView, which throws IllegalStateException instead
        // of returning null when id is absent under rootView.
        return Utils.findRequiredView(rootView, id, "view");
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root passed to bind, unchanged.
        return root;
    }
}
