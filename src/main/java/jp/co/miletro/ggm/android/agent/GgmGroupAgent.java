/*
 * Keeps in-memory copies of the server's group list and builds EPG genre objects from them. The v2
 * /ggm_groups response is split by SiType into three cached lists: normal CS genres, premium CS
 * genres, and DTTB areas. loadAreas and loadCsGenres each serve from cache when their list is
 * non-empty; otherwise they issue the same request, which refills all three caches. The getter,
 * getEpgGenre, getEpgGenreList and hasEpgGenre methods read these caches without loading, so their
 * CS results depend on an earlier successful load.
 */
package jp.co.miletro.ggm.android.agent;

import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.AreaData;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.EpgGenreList;
import jp.co.miletro.ggm.android.model.GgmGroup;
import jp.co.miletro.ggm.android.model.GgmGroupList;
import jp.co.miletro.ggm.android.network.ResponseListener;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ApiRequest2;

import genre.GenreCore;

import util.IndexedComparator;

import app.epg.EpgUtils;

public class GgmGroupAgent {

    /**
     * CS genre caches, each sorted with IndexedComparator(6). They are null until the first
     * successful response, and every later response replaces them as a whole.
     */
    private ArrayList<GenreCore> mNormalCsGenreList;
    private ArrayList<GenreCore> mPremiumCsGenreList;

    /**
     * Areas come from the DTTB entries of the same response.
     */
    private ArrayList<AreaData> mAreaList;

    private static final GgmGroupAgent INSTANCE = new GgmGroupAgent();

    public static GgmGroupAgent getInstance() {
        return INSTANCE;
    }

    /**
     * An empty cached list counts as not loaded, so it triggers a fresh request.
     */
    public void loadAreas(IGgmGroupAgentAreaLoadCallbacks callbacks) {
        if (mAreaList != null && mAreaList.size() > 0) {
            if (callbacks != null) callbacks.onLoaded(mAreaList);
            return;
        }

        ApiRequest2 request = ApiRequest2.createRequest(GgmGroupList.class, "v2", "/ggm_groups")
                .enqueue(new ResponseListener<GgmGroupList>() {
                    @Override
                    public void onResponse(GgmGroupList response) {
                        ArrayList<GenreCore> normalCsGenreList = new ArrayList<>();
                        ArrayList<GenreCore> premiumCsGenreList = new ArrayList<>();
                        ArrayList<AreaData> areaList = new ArrayList<>();
                        // Groups are routed by SiType: CS to the normal genre list, CSP to the
                        // premium list, and DTTB to areas. Every other type is dropped.
                        for (GgmGroup ggmGroup : response.getGgmGroups()) {
                            if (ggmGroup.getSiType() == SiType.CS) {
                                GenreCore genre = new GenreCore(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                normalCsGenreList.add(genre);
                            } else if (ggmGroup.getSiType() == SiType.CSP) {
                                GenreCore genre = new GenreCore(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                premiumCsGenreList.add(genre);
                            } else if (ggmGroup.getSiType() == SiType.DTTB) {
                                AreaData addAreaData = new AreaData(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                areaList.add(addAreaData);
                            }
                        }
                        Collections.sort(normalCsGenreList, new IndexedComparator(6));
                        Collections.sort(premiumCsGenreList, new IndexedComparator(6));
                        // The fields only ever receive complete, sorted lists built above; partly
                        // filled ones are never assigned.
                        mNormalCsGenreList = normalCsGenreList;
                        mPremiumCsGenreList = premiumCsGenreList;
                        mAreaList = areaList;

                        // The callback gets the cached list itself, so changes the caller makes to
                        // it show up in the cache.
                        if (callbacks != null) callbacks.onLoaded(mAreaList);
                    }
                }, new ErrorListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callbacks != null) {
                            // This path reports the older DEPRECATED_GgmError type, while
                            // loadCsGenres reports GgmError2 for the same request.
                            DEPRECATED_GgmError error = j_2.Z(e);
                            callbacks.onFailed(error);
                        }
                    }
                });
        request.addToQueue(GGMApplication.instance.getApplicationContext());
    }

    /**
     * Only the requested tier's cache is checked. For example, if the premium list holds five
     * genres, a premium call returns at once whatever state the normal list is in.
     */
    public void loadCsGenres(boolean isPremium, IGgmGroupAgentCsGenreLoadCallbacks callbacks) {
        ArrayList csGenreList = isPremium ? mPremiumCsGenreList : mNormalCsGenreList;
        if (csGenreList != null && csGenreList.size() > 0) {
            if (callbacks != null) callbacks.onLoaded(csGenreList);
            return;
        }

        // This is the same request and parsing as loadAreas, so a genre load also refreshes the
        // area cache.
        ApiRequest2 request = ApiRequest2.createRequest(GgmGroupList.class, "v2", "/ggm_groups")
                .enqueue(new ResponseListener<GgmGroupList>() {
                    @Override
                    public void onResponse(GgmGroupList response) {
                        ArrayList<GenreCore> normalCsGenreList = new ArrayList<>();
                        ArrayList<GenreCore> premiumCsGenreList = new ArrayList<>();
                        ArrayList<AreaData> areaList = new ArrayList<>();
                        for (GgmGroup ggmGroup : response.getGgmGroups()) {
                            if (ggmGroup.getSiType() == SiType.CS) {
                                GenreCore genre = new GenreCore(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                normalCsGenreList.add(genre);
                            } else if (ggmGroup.getSiType() == SiType.CSP) {
                                GenreCore genre = new GenreCore(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                premiumCsGenreList.add(genre);
                            } else if (ggmGroup.getSiType() == SiType.DTTB) {
                                AreaData addAreaData = new AreaData(ggmGroup.getGgmGroupId(), ggmGroup.getGgmGroupName());
                                areaList.add(addAreaData);
                            }
                        }
                        Collections.sort(normalCsGenreList, new IndexedComparator(6));
                        Collections.sort(premiumCsGenreList, new IndexedComparator(6));
                        mNormalCsGenreList = normalCsGenreList;
                        mPremiumCsGenreList = premiumCsGenreList;
                        mAreaList = areaList;

                        // Both tiers are refreshed, but only the requested tier is handed to the
                        // callback.
                        if (isPremium) {
                            if (callbacks != null) callbacks.onLoaded(mPremiumCsGenreList);
                        } else {
                            if (callbacks != null) callbacks.onLoaded(mNormalCsGenreList);
                        }
                    }
                }, new ErrorListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callbacks != null) {
                            GgmError2 error = EpgUtils.toGgmError(e);
                            callbacks.onFailed(error);
                        }
                    }
                });
        request.addToQueue(GGMApplication.instance.getApplicationContext());
    }

    /**
     * Returns the cached list itself, which is null before the first successful load.
     */
    public ArrayList<GenreCore> getCsGenreList(boolean isPremium) {
        return isPremium ? mPremiumCsGenreList : mNormalCsGenreList;
    }

    /**
     * Returns null for a null or UNKNOWN genre core, and also for a CS genre whose id is not in
     * the matching cache or when that cache is not yet loaded. Non-CS types always yield a genre
     * built from the SiType alone.
     */
    public EpgGenre getEpgGenre(EpgGenreCore genreCore) {
        EpgGenre epgGenre = null;

        if (genreCore != null && genreCore.getSiType() != SiType.UNKNOWN) {

            if (genreCore.getSiType().isCsSiType()) {
                List _csGenreList = (genreCore.getSiType() == SiType.CSP) ? mPremiumCsGenreList : mNormalCsGenreList;
                if (_csGenreList != null) {
                    Iterator it = _csGenreList.iterator();
                    while (it.hasNext()) {
                        GenreCore csGenre = (GenreCore) it.next();
                        // The first cached genre with a matching id is used.
                        if (csGenre.genreId == genreCore.getCsGenreId()) {
                            epgGenre = new EpgGenre(genreCore.getSiType(), csGenre);
                            break;
                        }
                    }
                }
            } else {
                epgGenre = new EpgGenre(genreCore.getSiType());
            }
        }

        return epgGenre;
    }

    /**
     * For CS types the cached list is iterated directly, so the matching tier must already be
     * loaded. Non-CS types give a one-entry list.
     */
    public EpgGenreList getEpgGenreList(SiType siType) {
        EpgGenreList epgGenreList = new EpgGenreList();
        if (siType.isCsSiType()) {
            List<GenreCore> _csGenreList = getCsGenreList(siType == SiType.CSP ? true : false);
            Iterator it = _csGenreList.iterator();
            while (it.hasNext()) {
                GenreCore csGenre = (GenreCore) it.next();
                epgGenreList.add(new EpgGenre(siType, csGenre));
            }
        } else {
            epgGenreList.add(new EpgGenre(siType));
        }

        return epgGenreList;
    }

    /**
     * Builds a fixed order: CUSTOM, DTTB, BS, BS4K and RADIKO, then the chosen tier's CS genres.
     * For example, three cached premium genres give eight entries. Like the SiType overload, it
     * iterates the cache directly.
     */
    public EpgGenreList getEpgGenreList(boolean isPremium) {
        EpgGenreList genreList = new EpgGenreList();

        genreList.add(new EpgGenre(SiType.CUSTOM));
        genreList.add(new EpgGenre(SiType.DTTB));
        genreList.add(new EpgGenre(SiType.BS));
        genreList.add(new EpgGenre(SiType.BS4K));
        genreList.add(new EpgGenre(SiType.RADIKO));

        SiType siType = isPremium ? SiType.CSP : SiType.CS;

        List<GenreCore> _csGenreList = getCsGenreList(isPremium);
        Iterator it = _csGenreList.iterator();
        while (it.hasNext()) {
            GenreCore csGenre = (GenreCore) it.next();
            genreList.add(new EpgGenre(siType, csGenre));
        }

        return genreList;
    }

    /**
     * Applies the same rules as getEpgGenre, so it is true exactly when getEpgGenre would return a
     * non-null genre.
     */
    public boolean hasEpgGenre(EpgGenreCore genreCore) {
        boolean hasGenre = false;

        if (genreCore != null && genreCore.getSiType() != SiType.UNKNOWN) {

            if (genreCore.getSiType().isCsSiType()) {
                List _csGenreList = (genreCore.getSiType() == SiType.CSP) ? mPremiumCsGenreList : mNormalCsGenreList;
                if (_csGenreList != null) {
                    Iterator it = _csGenreList.iterator();
                    while (it.hasNext()) {
                        GenreCore csGenre = (GenreCore) it.next();
                        if (csGenre.genreId == genreCore.getCsGenreId()) {
                            hasGenre = true;
                            break;
                        }
                    }
                }
            } else {
                hasGenre = true;
            }
        }

        return hasGenre;
    }

    /**
     * Callback for loadAreas, which reports failures as DEPRECATED_GgmError.
     */
    public interface IGgmGroupAgentAreaLoadCallbacks {
        public void onLoaded(ArrayList<AreaData> areaList);

        public void onFailed(DEPRECATED_GgmError error);
    }

    /**
     * Callback for loadCsGenres, which reports failures as GgmError2.
     */
    public interface IGgmGroupAgentCsGenreLoadCallbacks {
        public void onLoaded(ArrayList<GenreCore> genreList);

        public void onFailed(GgmError2 error);
    }
}
