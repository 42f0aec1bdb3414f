/*
 * Holds the user's profile, notification and display settings as plain fields for Gson to write.
 * Each field name is its JSON key, so renaming a field renames the key the server receives.
 * Setters fill the object field by field before it is sent. Some fields, such as user_name,
 * broadcaster_list and birthday, have setters but no getters.
 */
package jp.co.miletro.ggm.android.model;

import jp.co.miletro.ggm.android.collection.StationIDList;

/**
 * The user's settings as sent to v1/users (POST to register, PUT to update). Gson writes the field
 * names as the JSON keys, the same snake_case names as DEPRECATED_UserSetting; area is the area code.
 */
public class UserSetting {

    /**
     * Null until setUserName is called, and there is no getter for it in this class.
     */
    private String user_name;
    /**
     * Written as the key area, although the accessors call it the area code.
     */
    private int area;
    /**
     * Primitive fields are never null: any int left unset is sent as 0 and any boolean as false,
     * so callers must set every value they mean to send.
     */
    private int age;
    private int gender;
    /**
     * A StationIDList is a list of strings, so Gson writes it as a JSON array of ids, not as the
     * comma text kept in preferences. It is null until set.
     */
    private StationIDList broadcaster_list;
    private boolean receive_reminder;
    private boolean reminder_sound;
    private boolean reminder_vibration;
    /**
     * Sent as the bare int the caller set; no unit or range is checked here.
     */
    private int reminder_notification_time;
    private boolean receive_today_list;
    private boolean today_list_sound;
    private boolean today_list_vibration;
    private int today_list_delivery_time;
    private boolean receive_info;
    private boolean info_sound;
    private boolean info_vibration;
    private boolean auto_sound_catch;
    /**
     * Separate from broadcaster_list and also null until set. Both share the StationIDList type
     * and its JSON array form.
     */
    private StationIDList custom_broadcaster_list;
    private int cs_si_type;
    /**
     * Kept as raw ints rather than SiType, so the JSON carries the number itself.
     */
    private int first_view_si_type;
    private int first_view_ggm_group_id;
    private boolean show_detail;
    private boolean show_image;
    private int birthday;

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    public int getAreaCode() {
        return area;
    }

    public void setAreaCode(int area) {
        this.area = area;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBroadcasterList(StationIDList broadcaster_list) {
        this.broadcaster_list = broadcaster_list;
    }

    public boolean isReceiveReminder() {
        return receive_reminder;
    }

    public void setReceiveReminder(boolean receive_reminder) {
        this.receive_reminder = receive_reminder;
    }

    public boolean isReminderSound() {
        return reminder_sound;
    }

    public void setReminderSound(boolean reminder_sound) {
        this.reminder_sound = reminder_sound;
    }

    public boolean isReminderVibration() {
        return reminder_vibration;
    }

    public void setReminderVibration(boolean reminder_vibration) {
        this.reminder_vibration = reminder_vibration;
    }

    public int getReminderNotificationTime() {
        return reminder_notification_time;
    }

    public void setReminderNotificationTime(int reminder_notification_time) {
        this.reminder_notification_time = reminder_notification_time;
    }

    public boolean isReceiveTodayList() {
        return receive_today_list;
    }

    public void setReceiveTodayList(boolean receive_today_list) {
        this.receive_today_list = receive_today_list;
    }

    public boolean isTodayListSound() {
        return today_list_sound;
    }

    public void setTodayListSound(boolean today_list_sound) {
        this.today_list_sound = today_list_sound;
    }

    public boolean isTodayListVibration() {
        return today_list_vibration;
    }

    public void setTodayListVibration(boolean today_list_vibration) {
        this.today_list_vibration = today_list_vibration;
    }

    public int getTodayListDeliveryTime() {
        return today_list_delivery_time;
    }

    public void setTodayListDeliveryTime(int today_list_delivery_time) {
        this.today_list_delivery_time = today_list_delivery_time;
    }

    public boolean isReceiveInfo() {
        return receive_info;
    }

    public void setReceiveInfo(boolean receive_info) {
        this.receive_info = receive_info;
    }

    public boolean isInfoSound() {
        return info_sound;
    }

    public void setInfoSound(boolean info_sound) {
        this.info_sound = info_sound;
    }

    public boolean isInfoVibration() {
        return info_vibration;
    }

    public void setInfoVibration(boolean info_vibration) {
        this.info_vibration = info_vibration;
    }

    public void setAutoSoundcatch(boolean auto_sound_catch) {
        this.auto_sound_catch = auto_sound_catch;
    }

    public void setCustomBroadcasterList(StationIDList custom_broadcaster_list) {
        this.custom_broadcaster_list = custom_broadcaster_list;
    }

    public int getCsSiType() {
        return cs_si_type;
    }

    /**
     * cs_si_type is a raw int like the first-view fields and is not checked against any SiType
     * here.
     */
    public void setCsSiType(int cs_si_type) {
        this.cs_si_type = cs_si_type;
    }

    public int getFirstViewSiType() {
        return first_view_si_type;
    }

    public void setFirstViewSiType(int first_view_si_type) {
        this.first_view_si_type = first_view_si_type;
    }

    public int getFirstViewGgmGroupId() {
        return first_view_ggm_group_id;
    }

    public void setFirstViewGgmGroupId(int first_view_ggm_group_id) {
        this.first_view_ggm_group_id = first_view_ggm_group_id;
    }

    public boolean isShowDetail() {
        return show_detail;
    }

    public void setShowDetail(boolean show_detail) {
        this.show_detail = show_detail;
    }

    public boolean isShowImage() {
        return show_image;
    }

    public void setShowImage(boolean show_image) {
        this.show_image = show_image;
    }

    /**
     * Write-only like user_name: the value is sent but never read back through this class.
     */
    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }
}
