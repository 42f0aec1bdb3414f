/*
 * Holds a single registration id string, read and replaced through a getter and setter.
 */
package jp.co.miletro.ggm.android.model;

public class PushToken {
    String registrationId;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
