/*
 * Holds the views of the EPG screen layout as fields, so the screen can reach each one directly.
 * The constructor stores each view it is given without checking it. getRoot returns the outermost
 * frame.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.dalvavan.gguide.android.widget.LatteView;

import include.IncludeBinding;
import jp.co.miletro.ggm.android.widget.epg.CoachMark;
import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;

/**
 * Views of the EPG screen layout (activity_epg).
 */
public final class EpgBinding implements ViewBinding {
    /**
     * The outermost frame of the layout, which getRoot returns. It is a different field from
     * epgRoot.
     */
    public final FrameLayout rootView;
    public final LinearLayout adManagerContainer;
    public final LinearLayout adMobContainer;
    /** Holds the station bar; hidden while a picker is open. */
    public final FrameLayout channelListArea;
    /**
     * A bare View with no content of its own. It is kept alongside the station bar, as timeBarFog
     * is beside the time bar and webViewFog beside the web view.
     */
    public final View channelListFog;
    /** Row of station columns above the grid. */
    public final LinearLayout channelListFrame;
    public final HorizontalScrollView channelListScroll;
    public final CoachMark coachMark;
    public final DateSelectView dateSelectView;
    /** Dim background shown under a dialog started over the guide. */
    public final FrameLayout dialogBackground;
    public final EpgHeader epgHeader;
    /** The web view the guide HTML is loaded into. */
    public final LatteView webView;
    public final GenreSelectView genreSelectView;
    /**
     * Bindings of the two included layouts. They are separate fields from adManagerContainer and
     * adMobContainer.
     */
    public final IncludeBinding adManagerInclude;
    public final IncludeBinding adMobInclude;
    public final LinearLayout latteContainer;
    public final ProgressBar progressBar;
    public final ScrollView timeBar;
    public final View timeBarFog;
    /** Column of hour marks beside the grid. */
    public final LinearLayout timeBarFrame;
    public final FrameLayout epgRoot;
    public final View webViewFog;

    /**
     * Views are passed by position, in the same order as the fields. Swapping two arguments of the
     * same type, such as two LinearLayouts, compiles but binds the wrong view. No argument is
     * null-checked.
     */
    public EpgBinding(FrameLayout rootView, LinearLayout adManagerContainer, LinearLayout adMobContainer,
            FrameLayout channelListArea, View channelListFog, LinearLayout channelListFrame,
            HorizontalScrollView channelListScroll, CoachMark coachMark, DateSelectView dateSelectView,
            FrameLayout dialogBackground, EpgHeader epgHeader, LatteView webView,
            GenreSelectView genreSelectView, IncludeBinding adManagerInclude, IncludeBinding adMobInclude,
            LinearLayout latteContainer, ProgressBar progressBar, ScrollView timeBar, View timeBarFog,
            LinearLayout timeBarFrame, FrameLayout epgRoot, View webViewFog) {
        this.rootView = rootView;
        this.adManagerContainer = adManagerContainer;
        this.adMobContainer = adMobContainer;
        this.channelListArea = channelListArea;
        this.channelListFog = channelListFog;
        this.channelListFrame = channelListFrame;
        this.channelListScroll = channelListScroll;
        this.coachMark = coachMark;
        this.dateSelectView = dateSelectView;
        this.dialogBackground = dialogBackground;
        this.epgHeader = epgHeader;
        this.webView = webView;
        this.genreSelectView = genreSelectView;
        this.adManagerInclude = adManagerInclude;
        this.adMobInclude = adMobInclude;
        this.latteContainer = latteContainer;
        this.progressBar = progressBar;
        this.timeBar = timeBar;
        this.timeBarFog = timeBarFog;
        this.timeBarFrame = timeBarFrame;
        this.epgRoot = epgRoot;
        this.webViewFog = webViewFog;
    }

    /**
     * Meets the ViewBinding contract, so a host can pass this root to setContentView.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
