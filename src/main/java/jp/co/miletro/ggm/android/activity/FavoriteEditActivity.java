/*
 * Builds the favorites editing screen, with three collapsible sections for stations, series and
 * talents, each backed by a RecyclerView. onCreate narrows the broadcast types to those marked as
 * favorites, starts the station load through the presenter, sets up the lists and restores each
 * section's open state. onStop stores the scroll position and the open states in the application
 * as a resume item. onRestart finishes and relaunches the activity, so the new instance's onCreate
 * reads that item back.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.favorite.ui.FavoriteEditAdapter;
import app.favorite.ui.FavoriteEditAdapter2;
import app.favorite.ui.FavoriteProgramAdapter;
import databinding.FavoriteEditBinding;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.ResumeFavoriteEditItem;
import jp.co.miletro.ggm.android.presenter.FavoriteEditPresenter;
import jp.co.miletro.ggm.android.presenter.StationFavoriteLoadCallback2;
import jp.co.miletro.ggm.android.widget.FavoriteEditHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * お気に入り編集画面
 */
public class FavoriteEditActivity  extends ActivityBase {

    /**
     * The presenter receives the filtered broadcast types and the load request, and
     * presenterCallback becomes its view.
     */
    public final FavoriteEditPresenter presenter = new FavoriteEditPresenter();
    public final FavoriteEditHolder presenterCallback = new FavoriteEditHolder(this);

    /**
     * Open state of each section, true by default; set to false only when a restored item says the
     * section was collapsed, and saved in onStop.
     */
    public boolean siListExpanded = true;
    public boolean seriesListExpanded = true;
    public boolean talentListExpanded = true;
    public final static int DEFAULT_INDEX = 0;

    // Adapter
    public FavoriteEditAdapter2 siAdapter;
    public FavoriteEditAdapter seriesAdapter;
    public FavoriteProgramAdapter talentAdapter;


    public int savedSiPosition;
    public int savedSeriesPosition;
    public int savedTalentPosition;

    public ResumeFavoriteEditItem resumeItem;
    /**
     * Scroll offset written into the resume item in onStop; -1 means no position has been
     * recorded.
     */
    public int scrollY = -1;
    public final FavoriteScrollListener scrollListener = new FavoriteScrollListener(this);
    public boolean edited = false;

    // 保存されたスクロール位置
    public int restoreScrollY = -1;

    public FavoriteEditBinding binding;

    /**
     * Views assigned by FavoriteEditActivity_ViewBinding (the Butter Knife binding of the same
     * screen). The screen itself works through binding.
     */
    public LinearLayout rootContainer;
    public NestedScrollView container;
    public RecyclerView favoriteRecyclerView;
    public FavoriteEditHeader editHeader;
    public RecyclerView favoriteSeriesRecyclerView;
    public RecyclerView favoriteTalentRecyclerView;
    public ExpandableLayout favoriteExpandableLayout;
    public ExpandableLayout favoriteSeriesExpandableLayout;
    public ExpandableLayout favoriteTalentExpandableLayout;
    public ImageView favoriteViewChange;
    public ImageView favoriteSeriesViewChange;
    public ImageView favoriteTalentViewChange;
    public LinearLayout singleBar;
    public LinearLayout groupBar;
    public LinearLayout talentBar;
    public ProgressBar favoriteEditProgressBar;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();

        setTitle(R.string.favorite_edit_title);

        // The resume item is the one a previous instance saved in onStop, so the state survives
        // the relaunch done in onRestart.
        if(GGMApplication.instance.resumeFavoriteEditItem != null){
            resumeItem = GGMApplication.instance.resumeFavoriteEditItem;
            restoreScrollY = resumeItem.getScrollY();
        }

        // The base class header is hidden on this screen.
        headerView.setVisibility(View.GONE);

        // お気に入り対象の放送波で局リストを読み込む
        presenter.siTypeList = new ArrayList<>(SiType.getBasicSet());
        // RADIKO is never part of the favorite station list.
        presenter.siTypeList.remove(presenter.siTypeList.indexOf(SiType.RADIKO));
        // The application's broadcast flags are stored on the presenter here; each entry whose
        // value is false removes the matching SiType, e.g. a false entry for the CSP type drops
        // CSP from the list and leaves cspEnabled false.
        if ((presenter.favoriteBroadCast = GGMApplication.instance.favoriteBroadcast) != null) {
            new LinkedHashMap<>();
            for (Map.Entry<String, Boolean> entry : presenter.favoriteBroadCast.getAllFavBroadCastList().entrySet()) {
                if (!entry.getValue()) {
                    presenter.siTypeList.remove(presenter.siTypeList.indexOf(SiType.get(entry.getKey())));
                }
            }
        }
        // Records whether CSP survived the filtering above.
        presenter.cspEnabled = presenter.siTypeList.contains(SiType.CSP);
        // The load uses the already filtered type list, so only favorite broadcast types are
        // requested.
        StationDataAgent.getInstance().NewLoadStationListForFavorite(presenter.siTypeList, new StationFavoriteLoadCallback2(presenter));
        presenter.view = presenterCallback;

        binding = FavoriteEditBinding.inflate(getLayoutInflater());
        addRelativeContent(binding.getRoot());

        // The progress bar is made visible as soon as the load has been requested.
        binding.progressBar.setVisibility(View.VISIBLE);

        // お気に入りリストの開閉状態を復元する
        List<ExpandableLayout> expandableLayouts = Arrays.asList(binding.siExpandable, binding.seriesExpandable, binding.talentExpandable);
        // Index 0, 1 and 2 stand for the station, series and talent sections, in the order of the
        // list above; without a resume item every section opens, while a collapsed section also
        // clears its flag and shows the favorite_shrink icon.
        for (int i = 0; i < expandableLayouts.size(); i++) {
            if(resumeItem != null) {
                boolean isExpand = false;
                switch (i) {
                    case 0:
                        if (resumeItem.isSiListExpand()) {
                            isExpand = true;
                        } else {
                            siListExpanded = false;
                            binding.siToggle.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.favorite_shrink));
                        }
                        break;
                    case 1:
                        if (resumeItem.isSeriesListExpand()) {
                            isExpand = true;
                        } else {
                            seriesListExpanded = false;
                            binding.seriesToggle.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.favorite_shrink));
                        }
                        break;
                    case 2:
                        if (resumeItem.isTalentListExpand()) {
                            isExpand = true;
                        } else {
                            talentListExpanded = false;
                            binding.talentToggle.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.favorite_shrink));
                        }
                        break;
                }
                if (isExpand) {
                    // The second argument turns animation off, so the restored state appears at
                    // once.
                    expandableLayouts.get(i).setExpanded(true, false);
                }else {
                    expandableLayouts.get(i).setExpanded(false, false);
                }
            }else{
                expandableLayouts.get(i).setExpanded(true, false);
            }

        }

        binding.talentRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        DefaultItemAnimator animator = (DefaultItemAnimator) binding.talentRecycler.getItemAnimator();
        // With change animations off, an item that changes is rebound in place instead of being
        // cross-faded.
        animator.setSupportsChangeAnimations(false);

        binding.siRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        animator = (DefaultItemAnimator) binding.siRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        binding.seriesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        animator = (DefaultItemAnimator) binding.seriesRecycler.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // One vertical divider decoration is shared by all three lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(FavoriteEditActivity.this, DividerItemDecoration.VERTICAL);
        binding.talentRecycler.addItemDecoration(dividerItemDecoration);
        binding.siRecycler.addItemDecoration(dividerItemDecoration);
        binding.seriesRecycler.addItemDecoration(dividerItemDecoration);

        // The numbers 0, 1 and 2 follow the same section order as the loop above, and each
        // listener is attached to that section's header.
        FavoriteEditClickListener siClickListener = new FavoriteEditClickListener(this, 0);
        FavoriteEditClickListener seriesClickListener = new FavoriteEditClickListener(this, 1);
        FavoriteEditClickListener talentClickListener = new FavoriteEditClickListener(this, 2);

        binding.siHeader.setOnClickListener(siClickListener);
        binding.seriesHeader.setOnClickListener(seriesClickListener);
        binding.talentHeader.setOnClickListener(talentClickListener);

        // Scroll changes on the outer scroll view go to scrollListener, which holds a reference to
        // this activity.
        binding.scrollView.setOnScrollChangeListener(scrollListener);
    }


    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means the relaunch in onRestart starts from this newest
        // intent.
        setIntent(intent);

        setTitle(R.string.favorite_edit_title);

        // Only the resume data is refreshed here; the lists built in onCreate are kept.
        if(GGMApplication.instance.resumeFavoriteEditItem != null){
            resumeItem = GGMApplication.instance.resumeFavoriteEditItem;
            restoreScrollY = resumeItem.getScrollY();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Behavior Tracking
        LinkedHashMap<String, String> trackingInfo = new LinkedHashMap<>();
        trackingInfo.put("category", "sv");
        BehaviorLog behaviorLog = new BehaviorLog("favorite_edit", trackingInfo);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // 画面を再生成する
        finish();
        // finish() followed by startActivity rebuilds the screen from scratch, and the new
        // onCreate reads the resume item that onStop has just stored.
        startActivity(getIntent());
    }

    @Override
    public final void onResume() {
        super.onResume();

    }



    @Override
    public final void onPause() {
        super.onPause();

    }

    @Override
    public final void onStop() {
        super.onStop();
        // A fresh item is built each time, so the application always holds the state from the
        // latest stop.
        resumeItem = new ResumeFavoriteEditItem();
        resumeItem.setScrollY(scrollY);
        resumeItem.setSiListExpand(siListExpanded);
        resumeItem.setSeriesListExpand(seriesListExpanded);
        resumeItem.setTalentListExpand(talentListExpanded);
        GGMApplication.instance.resumeFavoriteEditItem = resumeItem;

    }
}
