package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * v2/ggm_groups: areas (si_type 3) and CS genres (si_type 2 and 9).
 */
public class GgmGroupList {
    @JsonProperty("ggm_groups")
    private ArrayList<GgmGroup> mGgmGroups = new ArrayList<>();

    public ArrayList<GgmGroup> getGgmGroups() {return mGgmGroups;}
}
