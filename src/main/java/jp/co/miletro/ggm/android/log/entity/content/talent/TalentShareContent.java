/*
 * Log payload for sharing a talent, recording which control started the share. The constructor's
 * boolean picks a FromAction, and only that constant's string is stored in the from field.
 */
package jp.co.miletro.ggm.android.log.entity.content.talent;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class TalentShareContent extends ContentBase {
	@JsonProperty("talentId")
	private String mTalentId;
	@JsonProperty("from")
	private String mFromAction;

	/**
	 * Source controls, each carrying the exact string that is written to the log.
	 */
	public enum FromAction {
		SHARE_BUTTON("shareButton"),
		HEADER("navigationMenu");

		private String mValue;
		private FromAction(String value) {
			this.mValue = value;
		}

		public String getValue() {return this.mValue;}
	}

	public TalentShareContent(String talentId, boolean fromHeader) {
		mTalentId = talentId;
		// true selects HEADER, which is logged as navigationMenu. false selects SHARE_BUTTON,
		// which is logged as shareButton.
		FromAction fromActionEnum = fromHeader ? FromAction.HEADER : FromAction.SHARE_BUTTON;
		mFromAction = (fromActionEnum != null) ? fromActionEnum.getValue() : null;
	}

	@Override
	public String toDebugString() {
		return "[talentId=" + mTalentId + ", fromAction=" + mFromAction + "]";
	}
}
