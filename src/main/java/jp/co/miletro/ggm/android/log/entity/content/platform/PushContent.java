/*
 * Records the state of a push message. There is no constructor beyond the default, so every value
 * is set through chained add and set methods that return this. Primitive flags default to false,
 * while the boxed pushId, url, locked and dialog stay null until set. Jackson writes each field
 * under its annotated key; note that the notification flag goes under "common".
 */
package jp.co.miletro.ggm.android.log.entity.content.platform;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class PushContent extends ContentBase {

    /**
     * The three primitive booleans always have a value, while the two Boolean fields can be null
     * to mean "not recorded".
     */
    @JsonProperty("pushId") private Integer mPushId;
    @JsonProperty("url") private String mUrl;
    @JsonProperty("displayed") private boolean mDisplayed;
    @JsonProperty("common") private boolean mNotificationEnabled;
    @JsonProperty("channel") private boolean mChannelEnabled;
    @JsonProperty("locked") private Boolean mScreenLocked;
    @JsonProperty("dialog") private Boolean mDialogDisplayed;

    public PushContent addPushId(final Integer pushId) {
        mPushId = pushId;
        return this;
    }

    /**
     * Returns this for chaining, and a null url is omitted from the debug string.
     */
    public PushContent  addUrl(final String url) {
        mUrl = url;
        return this;
    }

    /**
     * Records whether the push was shown; it defaults to false if never called.
     */
    public PushContent setDisplayed(final boolean displayed) {
        mDisplayed = displayed;
        return this;
    }

    /**
     * Stored under the JSON key "common" and printed as "common=".
     */
    public PushContent setNotificationEnabled(final boolean notificationEnabled) {
        mNotificationEnabled = notificationEnabled;
        return this;
    }

    public PushContent setChannelEnabled(final boolean channelEnabled) {
        mChannelEnabled = channelEnabled;
        return this;
    }

    /**
     * The boxed Boolean allows null, which keeps "locked" out of the debug string.
     */
    public PushContent setScreenLocked(final Boolean screenLocked) {
        mScreenLocked = screenLocked;
        return this;
    }

    /**
     * Like setScreenLocked, a null value removes "dialog" from the debug output.
     */
    public PushContent setDialogDisplayed(final Boolean dialogDisplayed) {
        mDialogDisplayed = dialogDisplayed;
        return this;
    }

    @Override
    public String toDebugString() {
        final StringBuilder sb = new StringBuilder();
        // pushId prints even when null; for example, new PushContent().setDisplayed(true) gives
        // "[pushId=null, displayed=true, common=false, channel=false]".
        sb.append("[pushId=")
                .append(mPushId);
        if (mUrl != null) {
            sb.append(", url=")
                    .append(mUrl);
        }
        // The three primitive flags are appended unconditionally because they cannot be null.
        sb.append(", displayed=")
                .append(mDisplayed);
        sb.append(", common=")
                .append(mNotificationEnabled);
        sb.append(", channel=")
                .append(mChannelEnabled);
        if (mScreenLocked != null) {
            sb.append(", locked=")
                    .append(mScreenLocked);
        }
        if (mDialogDisplayed != null) {
            sb.append(", dialog=")
                    .append(mDialogDisplayed);
        }
        sb.append("]");
        return sb.toString();
    }
}
