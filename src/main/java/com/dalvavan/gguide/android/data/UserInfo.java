/*
 * Holds the user's age and gender, starting both at -1 and accepting only valid values through the
 * setters.
 */
package com.dalvavan.gguide.android.data;

import android.util.Log;

/**
 * Age and gender of the user.
 */
public class UserInfo {

    private static final String TAG = UserInfo.class.getSimpleName();

    public static final int GENDER_FEMALE = 0;

    public static final int GENDER_MALE   = 1;

    public static final int INVALID_AGE = -1;

    public static final int INVALID_GENDER = -1;

    private int mAge = INVALID_AGE;

    private int mGender = INVALID_GENDER;

    public int getAge() {
        return mAge;
    }

    public void setAge(final int age) {
        // Negative ages are ignored without logging, and the previous value is kept.
        if (age >= 0) mAge = age;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(final int gender) {
        // male or female
        if ((gender == GENDER_FEMALE) || (gender == GENDER_MALE)) {
            mGender = gender;
        } else {
            Log.e(TAG, "Invalid parameter.", new Throwable());
        }
    }

}
