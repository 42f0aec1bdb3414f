/*
 * Picture list that sorts its entries by type into THUMB, MainCut and LOGO URL lists on first use,
 * then picks a top image and sub-images from them.
 */
package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

public class EventPictureList extends ArrayList<EventPicture> {
    private ArrayList<String> mMainCutUrlList;
    private ArrayList<String> mEpisodeCutUrlList;
    private ArrayList<String> mLogoUrlList;

    /**
     * Rebuilds all three lists from the current elements and drops an entry whose type matches
     * none of the three strings. Both getters call it only while a list is still null, so elements
     * added after the first getter call are not seen.
     */
    private void separateUrls() {
        mEpisodeCutUrlList = new ArrayList<String>();
        mMainCutUrlList = new ArrayList<String>();
        mLogoUrlList = new ArrayList<String>();
        for (EventPicture data: this) {
            if ("THUMB".equals(data.getType())) {
                mEpisodeCutUrlList.add(data.getUrl());
            }
            if ("MainCut".equals(data.getType())) {
                mMainCutUrlList.add(data.getUrl());
            }
            if ("LOGO".equals(data.getType())) {
                mLogoUrlList.add(data.getUrl());
            }
        }
    }

    public ArrayList<String> getSubImageUrlList() {

        if (mEpisodeCutUrlList == null || mMainCutUrlList == null || mLogoUrlList == null) {
            separateUrls();
        }

        // THUMB entries win. The first is the top image, so the rest follow, then every MainCut:
        // THUMB [t0, t1] and MainCut [m0] give [t1, m0], and a single THUMB with no MainCut gives
        // an empty list, not null.
        if (mEpisodeCutUrlList.size() > 0) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 1; i < mEpisodeCutUrlList.size(); i++) {
                list.add(mEpisodeCutUrlList.get(i));
            }
            list.addAll(mMainCutUrlList);
            return list;
        }
        // Without THUMB, the result is MainCut minus its first entry; logos are never sub-images,
        // and null means no THUMB or MainCut at all.
        if (mMainCutUrlList.size() > 0) {
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 1; i < mMainCutUrlList.size(); i++) {
                list.add(mMainCutUrlList.get(i));
            }
            return list;
        }
        return null;
    }

    public String getTopImageUrl() {

        if (mEpisodeCutUrlList == null || mMainCutUrlList == null || mLogoUrlList == null) {
            separateUrls();
        }

        if (mEpisodeCutUrlList.size() > 0) {
            return mEpisodeCutUrlList.get(0);
        }
        if (mMainCutUrlList.size() > 0){
            return mMainCutUrlList.get(0);
        }
        if (mLogoUrlList.size() > 0){
            return mLogoUrlList.get(0);
        }
        return null;
    }
}
