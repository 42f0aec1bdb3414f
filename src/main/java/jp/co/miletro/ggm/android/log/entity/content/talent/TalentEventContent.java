/*
 * Log payload that ties a talent to one program event and a list position. The constructor
 * flattens the EventCore into strings when the object is built, so the fields hold those values
 * rather than the event itself. Jackson writes each field under its @JsonProperty key.
 */
package jp.co.miletro.ggm.android.log.entity.content.talent;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.model.event.EventCore;

public class TalentEventContent extends ContentBase {
	@JsonProperty("talentId")
	private String mTalentId;
	@JsonProperty("siType")
	private String mSiType;
	@JsonProperty("programDate")
	private String mProgramDateString;
	@JsonProperty("serviceId")
	private String mServiceId;
	@JsonProperty("eventId")
	private String mEventId;
	@JsonProperty("index")
	private String mIndex;

	public TalentEventContent(String talentId, EventCore event, int index) {
		mTalentId = talentId;
		// The si type enum is reduced to its integer value and then to text, so a value of 1
		// becomes "1". A null si type would throw here.
		mSiType = Integer.toString(event.getSiType().getValue());
		mProgramDateString = event.getProgramDateString();
		mServiceId = event.getServiceId();
		mEventId = event.getEventId();
		// The index is stored as text too, so 0 is logged as "0" rather than as a JSON number.
		mIndex = Integer.toString(index);
	}

	@Override
	public String toDebugString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[")
				.append("talentId=")
				.append(mTalentId)
				.append(", siType=")
				.append(mSiType)
				.append(", programDate=")
				.append(mProgramDateString)
				.append(", serviceId=")
				.append(mServiceId)
				.append(", eventId=")
				.append(mEventId)
				.append(", index=")
				.append(mIndex)
				.append("]");

	return sb.toString();
	}
}
