/*
 * Holds the detail record of one program. Most of its getters return stored fields directly. A few
 * return derived values: an event key with a normalized start date, a station name labeled with a
 * channel number, share text that falls back to the title, the first notice text, and a check of
 * the SI type and service ID against fixed ID lists. The talent, picture and URL wrappers delegate
 * to those objects and return null when they are absent. si_type is an Integer, so getSiTypeValue
 * and getServiceNameWithChNum need it set before they unbox it.
 */
package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.miletro.ggm.android.enums.SiType;

import date.DateFormatter;

/**
 * 番組詳細情報を格納するクラスです.
 */
public class DEPRECATED_EventDetail {

	/**
	 * isParaviTarget compares these IDs to sid as exact strings. The terrestrial IDs are written
	 * in hex and the BS IDs in decimal, so any other spelling of the same number will not match.
	 */
	private static final String TBS_SERVICE_ID = "0x0418";
	private static final String TX_SERVICE_ID = "0x0430";
	private static final String BS_TBS_SERVICE_ID = "161";
	private static final String BS_TX_SERVICE_ID = "171";
	/**
	 * Fixed-size list from Arrays.asList, used only for contains lookups.
	 */
	private static final List<String> WOWOW_SERVICE_IDS =
			Arrays.asList("191", "192", "193");

	/** サービスID */
	private String sid;

	/** イベントID */
	private String eid;

	/** 開始日時 */
	private String s;

	/** 終了日時 */
	private String e;

	/** 視聴用コンテンツID */
	private String contents_id;

	/** MXFCコンテンツID */
	private String pid;

	/** エントリ種別 */
	private String display;

	/** 番組名 */
	private String title;

	/** 概要 */
	private String dt;

	/** シェアテキスト */
	private String share_text;

	/** 放送サービスID */
	private Integer si_type;

	/** 放送局名 */
	private String service_name;

	/** 放送局ロゴURL(96x50) */
	private String broadcaster_service_logo;

	/** リモコンキー */
	private Integer remote_controller_key;

	/** ネットワークID */
	private String nid;

	/** ジャンル */
	private EventGenreList genres;

	/** 告知文言 */
	private ArrayList<EventNote> item;

	/** MXFC番組情報 */
	private ProgramMaster program_info;

	/** 番組取込確認文言 */
	private EventDescriptionList descriptions;

	/** 動画リスト */
	private EventVideoList mrurls;

	/** 関連番組 */
	private ArrayList<RelatedEvent> relations;

	/** 関連URL */
	private ExternalUrlList rurls;

	/** 出演者 */
	private EventTalentList talents;

	/** ボタン画像 */
	private ArrayList<EventBanner> btn_img;

	/** 画像URL */
	private EventPictureList pictures;

	/** ラジコ情報 */
	private EventRadiko radiko;

	/** 前の番組 */
	private RelatedEvent prev;

	/** 次の番組 */
	private RelatedEvent next;

	/** エビスID */
	private String ebis_id;


	/**
	 * ブロードキャストイベントを生成します
	 *
	 * @return ブロードキャストイベント
	 */
	public EventCore createEventCore() {
		// The start string is normalized before it goes into the key, whereas
		// EpgEvent.createEventCore passes its pdt string unchanged.
		String start = DateFormatter.normalizeDate(this.s);
		return new EventCore(this.si_type, this.sid, this.eid, start);
	}

	/**
	 * 全出演者のリストを返します.
	 *
	 * @return 全出演者のリスト
	 */
	public ArrayList<EventTalent> getAllTalentList() {
		// Returns the talents object itself with no filtering, unlike getDisplayTalentList.
		return this.talents;
	}

	/**
	 * バナーのリストを返します.
	 *
	 * @return バナーのリスト
	 */
	public ArrayList<EventBanner> getBannerList() {
		return this.btn_img;
	}

	/**
	 * 放送局ロゴURLを返します.
	 *
	 * @return 放送局ロゴURL
	 */
	public String getBroadcasterLogo() {
		return this.broadcaster_service_logo;
	}

	/**
	 * コンテンツIDを返します.
	 *
	 * @return コンテンツID
	 */
	public String getContentId() {
		return this.contents_id;
	}

	/**
	 * 番組詳細文言リストを取得する
	 *
	 * @return 番組詳細文言リスト
	 */
	public EventDescriptionList getDescriptionList(){
		return this.descriptions;
	}

	/**
	 * 表示する出演者のリストを返します(出演者・ゲスト).
	 * 出演者情報が存在しない場合はnullが返ります.
	 *
	 * @return 表示する出演者のリスト(出演者・ゲスト)
	 */
	public ArrayList<EventTalent> getDisplayTalentList() {
		// Returns null instead of an empty list when there are no talents.
		return this.talents != null ? this.talents.getDisplayTalentList() : null;
	}

	/**
	 * 表示タイプを取得します.
	 */
	public String getDisplayType() {
		return this.display;
	}

	/**
	 * 終了日時を返します.
	 *
	 * @return 終了日時
	 */
	public String getEndDateString() {
		return this.e;
	}

	/**
	 * イベントIDを返します.
	 *
	 * @return イベントID
	 */
	public String getEventId() {
		return eid;
	}

	/**
	 * 外部サービスのURLリストを返します
	 *
	 * @return 外部サービスのURLリスト
	 */
	public ExternalUrlList getExternalUrlList() {
		return this.rurls;
	}


	/**
	 * ジャンルリストを返します
	 * @return ジャンルリスト
	 */
	public EventGenreList getGenreList(){
		return this.genres;
	}

	/**
	 * ネットワークIDを返します.
	 *
	 * @return ネットワークID
	 */
	public String getNetworkId() {
		return this.nid;
	}

	/**
	 * 次番組情報を返します.
	 *
	 * @return 次番組情報
	 */
	public RelatedEvent getNextEvent() {
		return this.next;
	}

	/**
	 * 正規化した外部サービスのURLリストを返します
	 *
	 * @return 正規化した外部サービスのURLリスト
	 */
	public ArrayList<ExternalUrl> getNormalizedUrlList() {
		// Returns null when there are no URLs, otherwise whatever createNormalizedList builds.
		return this.rurls != null ? this.rurls.createNormalizedList() : null;
	}

	/**
	 * 番組詳細告知文言リスト.
	 *
	 * @return 番組詳細告知文言リスト
	 */
	public ArrayList<EventNote> getNoteList(){
		return this.item;
	}

	/**
	 * 告知文言を1つ返します。
	 * @return 告知文言
	 */
	public String getOfficialNote() {
		// Only the first note is read. Returns null when the list is null or empty or its first
		// entry is null, and ignores any later notes.
		if(item != null && item.size() > 0) {
			EventNote note = item.get(0);
			if(note != null){
				return note.getNote();
			}
		}
		return null;
	}

	/**
	 * 画像URLリストを返します.
	 *
	 * @return 画像URLリスト
	 */
	public EventPictureList getPictureList() {
		return this.pictures;
	}

	/**
	 * 前番組情報を返します.
	 *
	 * @return 前番組情報
	 */
	public RelatedEvent getPreviousEvent() {
		return this.prev;
	}

	/**
	 * プログラムIDを返します.
	 *
	 * @return プログラムID
	 */
	public String getProgramId() {
		return this.pid;
	}

	/**
	 * MXFC番組情報を取得します
	 *
	 * @return MXFC番組情報
	 */
	public ProgramMaster getProgramMaster() {
		return this.program_info;
	}

	/**
	 * ラジコ情報を取得します
	 *
	 * @return ラジコ情報
	 */
	public EventRadiko getRadiko() {
		return this.radiko;
	}

	/**
	 * 関連番組リストを取得します.
	 *
	 * @return 関連番組リスト
	 */
	public ArrayList<RelatedEvent> getRelatedEventList() {
		return relations;
	}

	/**
	 * リモコンキーを返します.
	 *
	 * @return リモコンキー
	 */
	public Integer getRemoteControllerKey() {
		return this.remote_controller_key;
	}

	/**
	 * サービスIDを返します.
	 *
	 * @return サービスID
	 */
	public String getServiceId() {
		return this.sid;
	}

	/**
	 * 放送局名を返します.
	 *
	 * @return 放送局名
	 */
	public String getServiceName() {
		return this.service_name;
	}

	/**
	 * リモコンキーがついた放送局名を返します.
	 *
	 * @return リモコンキーがついた放送局名
	 */
	public String getServiceNameWithChNum() {
		String serviceNameWithChNum = null;

		// si_type 3・1 はリモコンキー、2・9 はサービスIDをチャンネル番号として付与し、それ以外は放送局名のみ
		if(this.si_type.intValue() == 3 || this.si_type.intValue() == 1){
			if(this.remote_controller_key != null) {
				// Example: si_type 1, key 4 and name "X" give "ch.4  X", with two spaces before
				// the name.
				serviceNameWithChNum = "ch."+this.remote_controller_key+"  "+this.service_name;
			} else {
				serviceNameWithChNum = this.service_name;
			}
		} else if(this.si_type.intValue() == 2 || this.si_type.intValue() == 9){
			// The sid string is inserted as-is. For example, si_type 2 and sid "161" give "ch.161
			// X".
			serviceNameWithChNum = "ch."+this.sid+"  "+this.service_name;
		} else {
			serviceNameWithChNum = this.service_name;
		}

		return serviceNameWithChNum;
	}

	/**
	 * シェアテキストを取得します.
	 * シェアテキストが無い場合は番組名を返します.
	 * @return シェアテキスト
	 */
	public String getShareText() {
		// Falls back to the title, which may itself be null.
		return this.share_text != null ? this.share_text :this.title;
	}

	/**
	 * 放送サービスIDのタイプを返します.
	 *
	 * @return 放送サービスIDのタイプ
	 */
	public SiType getSiType() {
		return SiType.get(this.si_type);
	}

	public int getSiTypeValue(){
		// Unboxes si_type, so it must not be null here.
		return this.si_type;
	}

	/**
	 * 開始日時を返します.
	 *
	 * @return 開始日時
	 */
	public String getStartDateString() {
		return this.s;
	}

	public ArrayList<String> getSubImageUrlList() {
		return this.pictures != null ? this.pictures.getSubImageUrlList() : null;
	}

	/**
	 * 説明文を取得
	 * @return 説明文
	 */
	public String getSynopsis(){
		return this.dt;
	}

	public EventTalentList getTalents(){
		return this.talents;
	}

	/**
	 * 番組名を取得
	 * @return 番組名
	 */
	public String getTitle(){
		return this.title;
	}

	/**
	 * トップ画像URLを返します.
	 *
	 * @return トップ画像URL
	 */
	public String getTopImageUrl() {
		return this.pictures != null ? this.pictures.getTopImageUrl() : null;
	}

	/**
	 * 動画リストを返します.
	 *
	 * @return 動画リスト
	 */
	public EventVideoList getVideoList(){ return mrurls; }

	/**
	 * 関連番組リストを保持しているかを判定します.
	 */
	public boolean hasRelatedEvents() {
		return this.relations != null && this.relations.size() > 0;
	}

	// --------------------------------------------------------
	// Determine

	/**
	 * Paraviの対象放送局に該当するかを返します.
	 *
	 * @return パラビの対象放送局の場合はtrue、そうでない場合はfalse
	 */
	public boolean isParaviTarget() {
		// Only DTTB and BS types are checked, and every other type returns false. Example: BS with
		// sid "192" gives true, but DTTB with sid "192" gives false.
		SiType type = SiType.get(this.si_type);

		if (type == SiType.DTTB) {
			if (TBS_SERVICE_ID.equals(this.sid)) {
				return true;
			} else if (TX_SERVICE_ID.equals(this.sid)) {
				return true;
			}
		} else if (type == SiType.BS) {
			if (WOWOW_SERVICE_IDS.contains(this.sid)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 表示タイプがレコメンドかを判定します.
	 */
	public boolean isRelationRecommender() {
		// Case-sensitive exact match, so a null display gives false.
		return "recommender".equals(display);
	}

}
