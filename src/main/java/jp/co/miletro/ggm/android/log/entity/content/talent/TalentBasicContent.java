/*
 * Log payload holding a single talent id. Jackson writes it under the key talentId, and
 * toDebugString renders it as [talentId=...] for logs.
 */
package jp.co.miletro.ggm.android.log.entity.content.talent;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class TalentBasicContent extends ContentBase {
	@JsonProperty("talentId")
	private String mTalentId;

	public TalentBasicContent(String talentId) {
		mTalentId = talentId;
	}

	@Override
	public String toDebugString() {
		return "[talentId=" + mTalentId + "]";
	}
}
