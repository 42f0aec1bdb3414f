package jp.co.miletro.ggm.android.model.talent;

import java.util.ArrayList;

/**
 * v1/talents/{talentId}/programs: upcoming TV programmes of a talent and their total count.
 */
public class TalentPrograms {
    private int resultCount;
    private ArrayList<TalentProgramsDetail> items;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<TalentProgramsDetail> getTalentProgramsDetailList() {
        return items;
    }
}
