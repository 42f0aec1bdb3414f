/*
 * Holds one radio program entry for a talent under short field names, where s and e are the start
 * and end strings. It adds a service name and a content ID. createEventCore builds an EventCore
 * from si_type, sid, eid and the formatted start time.
 */
package jp.co.miletro.ggm.android.model.talent;

import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.event.EventPictureList;

import date.DateFormatter;

public class TalentRadikoProgramsDetail {

	private String title; //番組タイトル

	private String pid; //Program ID

	private String eid; //Event ID

	private String nid; //Network ID

	private String sid; //Service ID

	private String dt; //あらすじ

	private String service_name; //サービス名

	private EventPictureList pictures; //サムネイル一覧

	private String s; //開始日時

	private String e; //終了日時

	private int si_type; //トランスポートタイプ

	private String cid; //コンテンツID

	public EventCore createEventCore() {
		// Only the start string is formatted; getStartDateString and getEndDateString return s and
		// e unchanged.
		String startDate = DateFormatter.format(this.s);
		return new EventCore(si_type, sid, eid, startDate);
	}

	public String getContentId() {
		return cid;
	}

	public String getEndDateString() {
		return e;
	}

	public String getEventId() {
		return eid;
	}

	public String getNetworkId() {
		return nid;
	}

	public EventPictureList getPictureList() {
		return pictures;
	}

	public String getProgramId() {
		return pid;
	}

	public String getServiceId() {
		return sid;
	}

	public String getServiceName() {
		return service_name;
	}

	public SiType getSiType() {
		return SiType.get(si_type);
	}

	public String getStartDateString() {
		return s;
	}

	public String getSynopsis() {
		return dt;
	}

	public String getTitle() {
		return title;
	}

	public String getTopImageUrl() {
		// Gives null when pictures is absent, while getPictureList returns the field as it is.
		return (pictures != null) ? pictures.getTopImageUrl() : null;
	}
}
