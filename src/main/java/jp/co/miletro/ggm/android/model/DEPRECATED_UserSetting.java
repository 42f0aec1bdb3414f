/*
 * Holds a user's settings as plain fields with getters and setters that do no validation. The
 * shown builder fills it and splits packed notification ints into the separate booleans here.
 * There are three notification groups (favorite reminder, today list and info). Each has receive,
 * sound and vibration switches, and the first two also carry an int time. Station lists are kept
 * as the references passed in. toDebugString renders all fields except birthday, expanding each
 * list element by element.
 */
package jp.co.miletro.ggm.android.model;

import jp.co.miletro.ggm.android.collection.StationIDList;

public class DEPRECATED_UserSetting {

    private String user_name;
    private int area;
    private int age;
    private int gender;
    /**
     * Read by getMyStationIDList and written by setMyStationIDList. The reference is stored as
     * passed, so changes made to that same list object show through here.
     */
    private StationIDList broadcaster_list;

    // Favorite Reminder
    private boolean receive_reminder;
    private boolean reminder_sound;
    private boolean reminder_vibration;
    /**
     * Reminder time as an int, with no range check here. When none is given, the builder fills it
     * from EpgUtils.getFavoriteReminderValue.
     */
    private int reminder_notification_time;

    //Today List Reminder
    private boolean receive_today_list;
    private boolean today_list_sound;
    private boolean today_list_vibration;
    /**
     * Today-list delivery time. When none is given, the builder reads it from stored preferences,
     * using 7 if the key is absent.
     */
    private int today_list_delivery_time;

    //Info Notification
    private boolean receive_info;
    private boolean info_sound;
    private boolean info_vibration;
    private boolean auto_sound_catch;
    /**
     * Read by getCustom_broadcaster_list but written by setCustomStationIDList. The names differ,
     * so search for both when changing this field.
     */
    private StationIDList custom_broadcaster_list;

    /**
     * Stores the int from SiType.getValue() rather than the SiType itself, as converted by the
     * builder.
     */
    private int cs_si_type;
    /**
     * Together with first_view_ggm_group_id this records the startup genre. The builder takes both
     * from one EpgGenreCore, so keep the two in step.
     */
    private int first_view_si_type;
    private int first_view_ggm_group_id;

    /**
     * Written by setShowSynopsis and read by shouldShowDetail, so the synopsis and detail names
     * refer to this one flag.
     */
    private boolean show_detail;
    private boolean show_image;
    /**
     * The builder fills this from its todayFavoriteReminder value, copied whole rather than
     * decoded as flags.
     */
    private int favorite_reminder_summary;


    public int getAge()
    {
        return age;
    }

    public int getArea()
    {
        return area;
    }

    /**
     * Reads birthday, which is declared at the end of the class; Java allows a method to use a
     * field declared later.
     */
    public int getBirthday()
    {
        return this.birthday;
    }

    public int getCsSiType()
    {
        return this.cs_si_type;
    }

    public StationIDList getCustom_broadcaster_list()   {return this.custom_broadcaster_list;}

    public int getFavoriteReminderSummary()
    {
        return this.favorite_reminder_summary;
    }

    public int getGender()
    {
        return gender;
    }

    public StationIDList getMyStationIDList()
    {
        return broadcaster_list;
    }

    public int getReminderNotificationTime()
    {
        return reminder_notification_time;
    }

    /**
     * Returns first_view_ggm_group_id, which the builder fills from EpgGenreCore.getCsGenreId of
     * the startup genre.
     */
    public int getStartupCsGenreId()
    {
        return this.first_view_ggm_group_id;
    }

    public int getStartupSiType()
    {
        return this.first_view_si_type;
    }

    public int getTodayListDeliveryTime()
    {
        return today_list_delivery_time;
    }

    public boolean isAuto_sound_catch()
    {
        return auto_sound_catch;
    }

    public boolean isInfoSound()
    {
        return info_sound;
    }

    public boolean isInfoVibration()
    {
        return info_vibration;
    }

    public boolean isReceiveInfo()
    {
        return this.receive_info;
    }

    public boolean isReceiveReminder()
    {
        return receive_reminder;
    }

    public boolean isReceiveTodayList()
    {
        return receive_today_list;
    }

    public boolean isReminderSound()
    {
        return reminder_sound;
    }

    public boolean isReminderVibration()
    {
        return reminder_vibration;
    }

    public boolean isTodayListSound()
    {
        return today_list_sound;
    }

    public boolean isTodayListVibration()
    {
        return today_list_vibration;
    }

    /**
     * The shown builder always stores 0 here and in gender.
     */
    public void setAge(int age)
    {
        this.age = age;
    }

    public void setArea(int area)
    {
        this.area = area;
    }

    /**
     * The shown builder always passes false.
     */
    public void setAutoSoundCatch(boolean value)
    {
        this.auto_sound_catch = value;
    }

    public void setBirthday(int birthday)
    {
        this.birthday = birthday;
    }

    public void setCsSiType(int value)
    {
        this.cs_si_type = value;
    }

    public void setCustomStationIDList(StationIDList list)
    {
        this.custom_broadcaster_list = list;
    }

    public void setFavoriteReminderSummary(int value)
    {
        this.favorite_reminder_summary = value;
    }

    public void setGender(int gender)
    {
        this.gender = gender;
    }

    public void setInfoSound(boolean value)
    {
        this.info_sound = value;
    }

    public void setInfoVibration(boolean value)
    {
        this.info_vibration = value;
    }

    public void setMyStationIDList(StationIDList list)
    {
        this.broadcaster_list = list;
    }

    public void setReceiveInfo(boolean value)
    {
        this.receive_info = value;
    }

    public void setReceiveReminder(boolean value)
    {
        this.receive_reminder = value;
    }

    public void setReceiveTodayList(boolean value)
    {
        this.receive_today_list = value;
    }

    public void setReminderNotificationTime(int notification_time)
    {
        this.reminder_notification_time = notification_time;
    }

    public void setReminderSound(boolean value)
    {
        this.reminder_sound = value;
    }

    public void setReminderVibration(boolean value)
    {
        this.reminder_vibration = value;
    }

    public void setShowImage(boolean value)
    {
        this.show_image = value;
    }

    /**
     * Writes show_detail; read it back with shouldShowDetail.
     */
    public void setShowSynopsis(boolean value)
    {
        this.show_detail = value;
    }

    public void setStartupCsGenreId(int value)
    {
        this.first_view_ggm_group_id = value;
    }

    public void setStartupSiType(int value)
    {
        this.first_view_si_type = value;
    }

    public void setTodayListDeliveryTime(int delivery_time)
    {
        today_list_delivery_time = delivery_time;
    }

    public void setTodayListSound(boolean value)
    {
        this.today_list_sound = value;
    }

    public void setTodayListVibration(boolean value)
    {
        this.today_list_vibration = value;
    }

    public boolean shouldShowDetail()
    {
        return this.show_detail;
    }

    public boolean shouldShowImage()
    {
        return this.show_image;
    }

    /**
     * Builds a multi-line dump with one "name=value," line per field, in declaration order.
     * Birthday is not included.
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    public String toDebugString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("DEPRECATED_UserSetting: \n");
        sb.append("user_name=" + user_name + ",\n");
        sb.append("area=" + area + ",\n");
        sb.append("age=" + age + ",\n");
        sb.append("gender=" + gender + ",\n");
        // A null list prints as "=null". Otherwise a size line comes first, then one indexed line
        // per element, so a two-element list gives size=2 followed by [0] and [1].
        if (broadcaster_list == null)
        {
            sb.append("broadcaster_list=null,\n");
        }
        else
        {
            sb.append("broadcaster_list.size=" + broadcaster_list.size() + ",\n");
            for (int i = 0; i < broadcaster_list.size(); ++i) {
                sb.append("  broadcaster_list["+i+"]=" + broadcaster_list.get(i) + ",\n");
            }
        }
        sb.append("receive_reminder=" + receive_reminder + ",\n");
        sb.append("reminder_sound=" + reminder_sound + ",\n");
        sb.append("reminder_vibration=" + reminder_vibration + ",\n");
        sb.append("reminder_notification_time=" + reminder_notification_time + ",\n");
        sb.append("receive_today_list=" + receive_today_list + ",\n");
        sb.append("today_list_sound=" + today_list_sound + ",\n");
        sb.append("today_list_vibration=" + today_list_vibration + ",\n");
        sb.append("today_list_delivery_time=" + today_list_delivery_time + ",\n");
        sb.append("receive_info=" + receive_info + ",\n");
        sb.append("info_sound=" + info_sound + ",\n");
        sb.append("info_vibration=" + info_vibration + ",\n");
        sb.append("auto_sound_catch=" + auto_sound_catch + ",\n");
        // Same null-or-expand rule as broadcaster_list above.
        if (custom_broadcaster_list == null)
        {
            sb.append("custom_broadcaster_list=null,\n");
        }
        else
        {
            sb.append("custom_broadcaster_list.size=" + custom_broadcaster_list.size() + ",\n");
            for (int i = 0; i < custom_broadcaster_list.size(); ++i) {
                sb.append("  custom_broadcaster_list["+i+"]=" + custom_broadcaster_list.get(i) + ",\n");
            }
        }
        sb.append("cs_si_type=" + cs_si_type + ",\n");
        sb.append("first_view_si_type=" + first_view_si_type + ",\n");
        sb.append("first_view_ggm_group_id=" + first_view_ggm_group_id + ",\n");
        sb.append("show_detail=" + show_detail + ",\n");
        sb.append("show_image=" + show_image + ",\n");
        sb.append("favorite_reminder_summary=" + favorite_reminder_summary + ",\n");
        return sb.toString();
    }

    /**
     * Birthday as an int, set through setBirthday. The builder defaults it to the stored
     * preference value, or 0 when none is stored.
     */
    private int birthday;
}
