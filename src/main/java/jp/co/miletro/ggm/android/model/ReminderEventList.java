package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * v1/reminderEvents: the events the user has reminders for.
 */
public class ReminderEventList {
    @JsonProperty("programEvents")
    private ArrayList<ReminderEvent> mProgramEvents = new ArrayList<>();

    public ArrayList<ReminderEvent> getProgramEvents() {return mProgramEvents;}
}
