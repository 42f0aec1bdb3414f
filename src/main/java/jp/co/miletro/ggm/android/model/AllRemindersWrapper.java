/*
 * Reads the allReminders object of the response, whose only field read is the list of talent ids.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * v1/reminders: the user's registered reminders.
 */
public class AllRemindersWrapper {
    @JsonProperty("allReminders")
    private AllReminders mAllReminders;

    /**
     * Null when the response has no allReminders, as the field starts unset.
     */
    public AllReminders getAllReminders() {return mAllReminders;}

    public static class AllReminders {
        @JsonProperty("talentIdList")
        private ArrayList<String> mTalentIdList;

        public ArrayList<String> getTalentIdList() {return mTalentIdList;}
    }
}
