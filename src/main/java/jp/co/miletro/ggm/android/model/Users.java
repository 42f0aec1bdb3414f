package jp.co.miletro.ggm.android.model;

/**
 * v1/users/{userId}: the name shown as the transfer id, and the push registration id the server
 * holds.
 */
public class Users {
    private String user_name;
    private String gcm_registration_id;

    public String getUserName() {
        return user_name;
    }

    public String getGcmRegistrationId() {
        return gcm_registration_id;
    }
}
