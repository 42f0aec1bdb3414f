/*
 * Log payload recording a lookup from an auTvTalentId to a talentId, with a flag for whether the
 * lookup failed. The talentId may be null.
 */
package jp.co.miletro.ggm.android.log.entity.content.talent;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class TalentFromAuContent extends ContentBase {

	@JsonProperty("auTvTalentId")
	private String mAuTalentId;
	@JsonProperty("withError")
	private boolean mWithError;
	@JsonProperty("talentId")
	private String mTalentId;

	public TalentFromAuContent(String auId, boolean withError, String talentId) {
		mAuTalentId = auId;
		mWithError = withError;
		mTalentId = talentId;
	}

	@Override
	public String toDebugString() {
		StringBuilder sb = new StringBuilder();

		sb.append("[auTvTalentId=").append(mAuTalentId);
		sb.append(", withError=").append(mWithError);
		// This part is left out when no talent id was set, giving output such as [auTvTalentId=x,
		// withError=true].
		if (mTalentId != null) {
			sb.append(", talentId=").append(mTalentId);
		}
		sb.append("]");

		return sb.toString();
	}
}
