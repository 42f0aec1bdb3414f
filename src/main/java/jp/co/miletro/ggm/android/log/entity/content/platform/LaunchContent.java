/*
 * Records a launch: the constructor takes the launch id, and the add and set methods fill optional
 * details and return this so they can be chained. Each field maps to the JSON key in its
 * @JsonProperty. toDebugString lists the id, then pushId, elapsed, fromDialogPush and firstTime
 * only when they are non-null, and restart in every case.
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class LaunchContent extends ContentBase {

    /**
     * The boxed types let each detail stay null until a chained call sets it.
     */
    @JsonProperty("launchId") private Integer mLaunchId;
    @JsonProperty("pushId") private Integer mPushId;
    @JsonProperty("elapsed") private Long mElapsedMilliSec;
    @JsonProperty("fromDialogPush") private Boolean mFromDialogPush;
    @JsonProperty("firstTime") private Boolean mFirstTime;
    @JsonProperty("restart") private Boolean mRestart;

    public LaunchContent(final Integer launchId) {
        mLaunchId = launchId;
    }

    /**
     * Returns this so calls can chain; a later call overwrites the earlier value.
     */
    public LaunchContent addElapsedMilliSec(final Long millis) {
        mElapsedMilliSec = millis;
        return this;
    }

    /**
     * A null here leaves pushId out of the debug string.
     */
    public LaunchContent addPushId(final Integer pushId) {
        mPushId = pushId;
        return this;
    }

    /**
     * The set and add methods behave the same way, and the prefix does not change behaviour.
     */
    public LaunchContent setFirstTime(final Boolean firstTime) {
        mFirstTime = firstTime;
        return this;
    }

    public LaunchContent setFromDialogPush(final Boolean fromDialogPush) {
        mFromDialogPush = fromDialogPush;
        return this;
    }

    /**
     * The only optional value that toDebugString appends unconditionally, so leaving it unset
     * prints "restart=null".
     */
    public LaunchContent setRestart(final Boolean restart) {
        mRestart = restart;
        return this;
    }

    @Override
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        // For example, new LaunchContent(1).addPushId(7) prints "[launchId=1, pushId=7,
        // restart=null]".
        sb.append("[launchId=")
                .append(mLaunchId);
        if (mPushId != null) {
            sb.append(", pushId=")
                    .append(mPushId);
        }
        if (mElapsedMilliSec != null) {
            sb.append(", elapsed=")
                    .append(mElapsedMilliSec);
        }
        if (mFromDialogPush != null) {
            sb.append(", fromDialogPush=")
                    .append(mFromDialogPush);
        }
        if (mFirstTime != null) {
            sb.append(", firstTime=")
                    .append(mFirstTime);
        }
        sb.append(", restart=")
                .append(mRestart);
        sb.append("]");
        return sb.toString();
    }
}
