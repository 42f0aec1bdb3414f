/*
 * Shows station lists grouped by EPG genre in a RecyclerView, and leaves subclasses to decide how
 * each genre's station data becomes a section and which adapter displays the sections. onCreate
 * reads the SI type from the arguments, onCreateView inflates the layout and configures the
 * recycler, and onStart begins a load through StartupLoadState. populateGenres fetches the genre
 * list for that SI type, asks the subclass for one section per genre in list order, and installs
 * the subclass's adapter on the recycler.
 */
package jp.co.miletro.ggm.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import app.favorite.ui.ActivityListAdapter;
import app.startup.StartupLoadState;
import app.delegate.TaggedDelegate;
import app.section.SectionData;

import java.util.AbstractCollection;
import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.EpgGenreCore;

/**
 * Base Station fragment to prepare handling for view data of stations
 * 局リストを情報する画面のFragmentクラス
 */
public abstract class BaseStationFragment extends Fragment {

    /**
     * Set in onCreateView only when both required child views exist; populateGenres reads it, so
     * it can only be used after the view has been created.
     */
    public com.ironsource.environment.a binding;

    /**
     * Null when the fragment has no arguments; a bundle without SI_TYPE passes getInt's default of
     * 0 to SiType.get.
     */
    public SiType siType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("SI_TYPE");
            siType = SiType.get(type);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_station_settings, container, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first one that is absent: with error_text present but station_recycler missing, the
        // message names station_recycler.
        int missingId = R.id.error_text;
        TextView errorText = ViewBindings.findChildViewById(view, R.id.error_text);
        if (errorText != null) {
            missingId = R.id.station_recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.station_recycler);
            if (recycler != null) {
                // Right after binding is built, the recycler gets a fixed size, a vertical
                // LinearLayoutManager, and change animations turned off so that updated rows are
                // not cross-faded.
                binding = new com.ironsource.environment.a((RelativeLayout) view, 18, errorText, recycler);
                ((RecyclerView) binding.f).setHasFixedSize(true);

                // use a linear layout manager
                final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                ((RecyclerView) binding.f).setLayoutManager(layoutManager);
                ((DefaultItemAnimator) ((RecyclerView) binding.f).getItemAnimator()).setSupportsChangeAnimations(false);

                return binding.p();
            }
        }
        // Reached only when a required view is missing; getResourceName gives the full
        // package:type/name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();

        // genre data load
        StartupLoadState state = new StartupLoadState();
        // Runs on every onStart, so returning to the fragment starts a fresh load for the current
        // siType.
        state.load(siType, new TaggedDelegate(this, 10));
    }

    /**
     * Called once per genre by populateGenres, in the order of the genre list.
     */
    public abstract SectionData createStationViewData(EpgGenre epgGenre, StationDataList stationDataList);

    public abstract ActivityListAdapter createAdapter(FragmentActivity activity, ArrayList<SectionData> viewDatas);

    /**
     * Static, and reads fragment.siType and fragment.binding, so onCreate and onCreateView must
     * have run first; setAdapter replaces any adapter installed earlier.
     */
    public static void populateGenres(BaseStationFragment fragment) {
        AbstractCollection<EpgGenre> genres = GgmGroupAgent.getInstance().getEpgGenreList(fragment.siType);

        final ArrayList<SectionData> viewDatas = new ArrayList<>();

        for (final EpgGenre epgGenre : genres) {
            final EpgGenreCore core = epgGenre.getEpgGenreCore();
            // Station data is looked up by the genre's core object, not by the genre itself.
            StationDataList stationDataList = StationDataAgent.getInstance().getStationDataList(core);

            // transform station data list to each view data list
            SectionData section = fragment.createStationViewData(epgGenre, stationDataList);
            viewDatas.add(section);
        }

        // An empty genre collection still installs an adapter, over an empty section list.
        final ActivityListAdapter adapter = fragment.createAdapter(fragment.getActivity(), viewDatas);

        ((RecyclerView) fragment.binding.f).setAdapter(adapter);
    }

}
