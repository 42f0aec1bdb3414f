/*
 * Log payload for loading a talent page: the talent id plus the parameters it was opened with,
 * flattened into one JSON string.
 */
package jp.co.miletro.ggm.android.log.entity.content.talent;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.Gson;

import java.util.Map;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class TalentLoadContent extends ContentBase {
	@JsonProperty("talentId")
	private String mTalentId;
	@JsonProperty("fromParam")
	private String mFromParam;

	public TalentLoadContent(String talentId, Map<String, String> fromParam) {
		mTalentId = talentId;
		// Gson turns the map into a JSON object string such as {"tab":"home_news"}. A null map is
		// kept as null.
		mFromParam = (fromParam != null) ? (new Gson()).toJson(fromParam) : null;
	}

	@Override
	public String toDebugString() {
		return "[talentId=" + mTalentId + ", fromParam=" + mFromParam + "]";
	}
}
