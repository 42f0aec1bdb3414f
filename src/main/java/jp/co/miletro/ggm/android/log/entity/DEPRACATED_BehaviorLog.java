/*
 * Holds one behavior event for Jackson serialization: a constructor stamps time, user ID,
 * foreground and session IDs and an environment snapshot, then chained add* calls fill category,
 * action, screen, origin, content and A/B conditions. toDebugString renders the same data as a
 * bracketed key=value string for logs.
 */
package jp.co.miletro.ggm.android.log.entity;

import app.decode.util.AbstractDecoder;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Date;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

@SuppressWarnings("unused")
public class DEPRACATED_BehaviorLog {

    /**
     * Written into every record as "ver" through mFormatVersion.
     */
    private static final int sFormatVersion = 1;

    @JsonProperty("ver")
    private Integer mFormatVersion = sFormatVersion;

    @JsonProperty("time")
    private Long mTime;

    @JsonProperty("user")
    private String mUserId;

    @JsonProperty("category")
    private String mLogCategory;

    @JsonProperty("action")
    private String mAction;

    @JsonProperty("screen")
    private String mScreenName;

    @JsonProperty("from")
    private String mFrom;

    @JsonProperty("content")
    private ContentBase mContent;

    @JsonProperty("ab")
    private ArrayList<ABTestConditionLog> mABTestConditions;

    @JsonProperty("foregroundId")
    private Integer mForegroundId;

    @JsonProperty("sessionId")
    private Integer mSessionId;

    @JsonProperty("env")
    private EnvironmentLog mEnvironment;

    /**
     * Uses the current time in epoch milliseconds, unlike BehaviorLog, which stores seconds.
     */
    public DEPRACATED_BehaviorLog(Integer foregroundId, Integer sessionId) {
        this(new Date().getTime(), foregroundId, sessionId);
    }

    /**
     * The environment snapshot is taken here, once per record, not when the record is serialized.
     */
    public DEPRACATED_BehaviorLog(Long currentTime, Integer foregroundId, Integer sessionId) {
        mTime = currentTime;
        mUserId = AbstractDecoder.getOrCreateUserId();
        mForegroundId = foregroundId;
        mSessionId = sessionId;
        mEnvironment = new EnvironmentLog();
    }

    /**
     * Null conditions are ignored and duplicates kept; the list is created on the first non-null
     * one, so "ab" stays null rather than empty when none is added.
     */
    public DEPRACATED_BehaviorLog addABTestCondition(ABTestConditionLog abTestCondition) {
        if (abTestCondition != null) {
            if (mABTestConditions == null) {
                mABTestConditions = new ArrayList();
            }
            mABTestConditions.add(abTestCondition);
        }
        return this;
    }

    /**
     * Each add* setter overwrites any earlier value and returns this so calls can be chained.
     */
    public DEPRACATED_BehaviorLog addLogCategory(String category) {
        mLogCategory = category;
        return this;
    }

    public DEPRACATED_BehaviorLog addAction(String action) {
        mAction = action;
        return this;
    }

    public DEPRACATED_BehaviorLog addScreenName(String screenName) {
        mScreenName = screenName;
        return this;
    }

    public DEPRACATED_BehaviorLog addFrom(String from) {
        mFrom = from;
        return this;
    }

    public DEPRACATED_BehaviorLog addContent(ContentBase content) {
        mContent = content;
        return this;
    }

    /**
     * Category, action and both IDs always appear, even as "null"; screen, from and content are
     * left out when null, and the environment unless requested and present. Example: category
     * "epg", action "tap", no screen, IDs 3 and 7 gives [category=epg, action=tap, foregroundId=3,
     * sessionId=7].
     */
    public String toDebugString(boolean appendsEnvironment) {
        StringBuilder bld = new StringBuilder()
                .append("[")
                .append("category=").append(mLogCategory)
                .append(", action=").append(mAction);

        if (mScreenName != null) {
            bld.append(", screen=").append(mScreenName);
        }
        if (mFrom != null) {
            bld.append(", from=").append(mFrom);
        }

        bld.append(", foregroundId=").append(mForegroundId)
                .append(", sessionId=").append(mSessionId);

        if (mContent != null) {
            // Content whose debug form is null is omitted along with its key.
            String tmp = mContent.toDebugString();
            if (tmp != null) {
                bld.append(", content=").append(tmp);
            }
        }

        if (appendsEnvironment && (mEnvironment != null)) {
            bld.append(", env=").append(mEnvironment.toDebugString());
        }

        return bld.append("]").toString();
    }

}
