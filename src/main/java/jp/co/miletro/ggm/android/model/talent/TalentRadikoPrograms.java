package jp.co.miletro.ggm.android.model.talent;

import java.util.ArrayList;

/**
 * v1/talents/{talentId}/programs?si_type=radiko: upcoming radio programmes of a talent and their
 * total count.
 */
public class TalentRadikoPrograms {
    private int resultCount;
    private ArrayList<TalentRadikoProgramsDetail> items;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<TalentRadikoProgramsDetail> getTalentEventList() {
        return items;
    }
}
