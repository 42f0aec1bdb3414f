/*
 * Holds one broadcast program entry linked to a talent: channel name and logo, program, service,
 * network and event IDs, raw start and end strings, a synopsis, pictures, and description and
 * genre lists. The class offers getters only. createEventCore turns the stored SI type, service
 * ID, event ID and formatted start time into an EventCore for the program.
 */
package jp.co.miletro.ggm.android.model.talent;

import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.Descriptions;
import jp.co.miletro.ggm.android.model.Genres;
import jp.co.miletro.ggm.android.model.Mrurls;
import jp.co.miletro.ggm.android.model.Rules;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.event.EventPictureList;

import date.DateFormatter;

public class TalentProgramsDetail {

	private String ch; // チャンネル名

	private String chLogo; // チャンネルロゴ

	private String id;

	private String title; // イベント名

	private String programId; // 番組ID

	private String serviceId; // サービスID

	private String netowrkId; // ネットワークID

	private String eventId; // イベントID

	private String ebisId; // エビスID

	private String dt; // 番組詳細・あらすじ

	private String startDateTime; // 開始日時

	private String endDateTime; // 終了日時

	private EventPictureList pictureUrl; // 番組画像URL

	private Mrurls mrurls;

	private Rules rurls;

	private Descriptions descriptions; // 説明リスト

	private Genres genres; // ジャンルリスト

	private int siType;

	/**
	 * Only the start time goes through DateFormatter.format here; getStartDateString and
	 * getEndDateString return the raw strings.
	 */
	public EventCore createEventCore() {
		String startDate = DateFormatter.format(startDateTime);
		return new EventCore(siType, serviceId, eventId, startDate);
	}

	public String getCh() {
		return ch;
	}

	public String getEbisId() {
		return ebisId;
	}

	public String getEndDateString() {
		return endDateTime;
	}

	public String getEventId() {
		return eventId;
	}

	public String getId() {
		return id;
	}

	public String getNetworkId() {
		return netowrkId;
	}

	public String getProgramId() {
		return programId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public SiType getSiType() {
		// Stored as an int and mapped to SiType on each call.
		return SiType.get(siType);
	}

	public String getStartDateString() {
		return startDateTime;
	}

	public String getSynopsis() {
		return dt;
	}

	public String getTitle() {
		return title;
	}

	public String getTopImageUrl() {
		// Gives null when there is no picture list; otherwise the list picks the top image.
		return (pictureUrl != null) ? pictureUrl.getTopImageUrl() : null;
	}
}
