/*
 * Builds the key/value parameters that describe which screen led to a program detail page, as a
 * string map that can be written to JSON. Each constructor fills the map from a different source:
 * a screen name plus its Bundle, a Uri's query string, a program detail, an existing map, or four
 * raw identifiers. Because this is a LinkedHashMap, keys keep the order in which they were put,
 * and toJsonString emits them in that order. The String fields hold values read along the way; the
 * map entries are what get written.
 */
package jp.co.miletro.ggm.android.log.entity.params;

import android.net.Uri;
import android.os.Bundle;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

import date.DateFormatter;

import org.apache.commons.lang3.e_2;

/**
 * 動画詳細ページを表示する際のFromParams
 *
 */
public class EventDetailFromParams extends LinkedHashMap<String, String> {

	/**
	 * SI_TYPE
	 */
	String siType = "";
	/**
	 * PROGRAM_DATE
	 */
	String programDate = "";
	/**
	 * LOG_URL
	 */
	String url = "";
	/**
	 * urlからセット
	 */
	String rank = "";
	/**
	 * EVENT_ID
	 */
	String eventId = "";
	/**
	 * SERVICE_ID
	 */
	String serviceId = "";


	/**
	 * Empty instance for fromTalentId, which fills the map itself.
	 */
	private EventDetailFromParams() {

	}

	/**
	 * 遷移元画面名とBundleからのfromParams設定
	 *
	 * @param data Bundle
	 */
	public EventDetailFromParams(String from, Bundle data) {
		// With no screen name or no Bundle, the map stays empty.
		if (from == null || (data == null)) return;

		// Each case reads the Bundle keys that its screen supplies. A missing string key reads as
		// null, and a missing int key reads as 0.
		switch (from) {
			case "home":
				url = data.getString("LOG_URL");
				String tab = data.getString("LOG_FROM_TAB");
				// Entries are written when either e_2.b(url) or e_2.b(tab) is false, so one of the
				// two is enough. The tab value is prefixed, so a tab of "news" gives "home_news".
				if (!e_2.b(url) || !e_2.b(tab)) {
					put("tab", "home_" + tab);
					rank = f_2.J(url);
					// When e_2.b(rank) holds, rank is logged as the literal text "null" with
					// big_thumbnail "1". Otherwise rank itself is logged with big_thumbnail "0".
					if (e_2.b(rank)) {
						put("rank", "null");
						put("big_thumbnail", "1");
					} else {
						put("rank", rank);
						put("big_thumbnail", "0");
					}
				}
				break;
			case "news_article":
				url = data.getString("LOG_URL");
				if (!e_2.b(url)) {
					rank = f_2.J(url);
					// title and guid come from the url's own query string, while rank comes from
					// passing the whole url to f_2.J.
					Uri uri = Uri.parse(url);
					String title = uri.getQueryParameter("title");
					String guid = uri.getQueryParameter("guid");
					// All three keys are written together once any one of the three checks passes,
					// so a query parameter that is absent goes in as a null value.
					if (!e_2.b(rank) || !e_2.b(title) || !e_2.b(guid)) {
						put("guid", guid);
						put("rank", rank);
						put("title", title);
					}
				}
				break;
			case "si_detail":
				eventId = data.getString("EVENT_ID");
				// SI_TYPE is read as an int, so it is always a digit string, and it is "0" when
				// the key is missing.
				siType = String.valueOf(data.getInt("SI_TYPE"));
				programDate = data.getString("PROGRAM_DATE");
				serviceId = data.getString("SERVICE_ID");
				if (!e_2.b(eventId) || !e_2.b(siType) || !e_2.b(programDate) || !e_2.b(serviceId)) {
					put("eventId", eventId);
					put("siType", siType);
					put("programDate", programDate);
					put("serviceId", serviceId);
				}
				break;
			case "epg":
				// A missing GGM_GROUP_ID reads as 0 and becomes "0", which the branch below stores
				// as an empty value. A group of 12, for example, is logged as "12".
				String ggmGroupId = String.valueOf(data.getInt("GGM_GROUP_ID"));
				siType = String.valueOf(data.getInt("SI_TYPE"));
				programDate = data.getString("PROGRAM_DATE");
				if (!e_2.b(siType) || !e_2.b(programDate)) {
					if (!e_2.b(ggmGroupId) && !ggmGroupId.equals("0")) {
						put("ggmGroupId", ggmGroupId);
					} else {
						put("ggmGroupId", "");
					}
					put("siType", siType);
					put("programDate", programDate);
				}
				break;
			case "talent_detail":
				String talentId = data.getString("FROM_TALENT_ID");
				if (!e_2.b(talentId)) {
					put("talentId", talentId);
				}
				break;
			case "favorite_edit":
				String edit_type = data.getString("EXTRA_KEY_FAVORITE_EDIT_TYPE");
				if (!e_2.b(edit_type)) {
					put("type", edit_type);
				}
				break;
			case "favorite":
				ArrayList<String> favoriteTypes = data.getStringArrayList("EXTRA_KEY_FAVORITE_TYPES");
				if (favoriteTypes != null) {
					// The list is logged in ArrayList.toString form, for example [drama, anime].
					put("favoriteType", String.valueOf(favoriteTypes.toString()));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * url文字列からのfromParams設定
	 *
	 */
	public EventDetailFromParams(Uri uri) {
		// Every query parameter becomes an entry. For a repeated name, getQueryParameter returns
		// the first value, so ?a=1&a=2 gives a=1. A null Uri leaves the map empty.
		if (uri == null) return;

		for (String queryName : uri.getQueryParameterNames()) {
			String queryValue = uri.getQueryParameter(queryName);
			put(queryName, queryValue);
		}
	}

	/**
	 * 番組詳細情報からのfromParams設定
	 *
	 * @param eventDetail 番組詳細情報
	 */
	public EventDetailFromParams(EbisEventDetail eventDetail) {
		eventId = eventDetail.getEid();
		siType = String.valueOf(eventDetail.getSiType());
		// The value returned by getS is formatted by DateFormatter into the programDate text.
		programDate = DateFormatter.format(eventDetail.getS());
		serviceId = eventDetail.getSid();
		// Uses the same four keys in the same order as the si_detail case, so both sources produce
		// the same JSON shape.
		if (!e_2.b(eventId) || !e_2.b(siType) || !e_2.b(programDate) || !e_2.b(serviceId)) {
			put("eventId", eventId);
			put("siType", siType);
			put("programDate", programDate);
			put("serviceId", serviceId);
		}
	}

	/**
	 * オリジナルのmapの移し替え用。
	 *
	 */
	public EventDetailFromParams(Map<String, String> original) {
		// Copies the entries in the source map's iteration order. A null source gives an empty
		// map.
		if (original != null) {
			putAll(original);
		}
	}

	/**
	 * talentIdからのfromParams生成。
	 *
	 */
	public static EventDetailFromParams fromTalentId(String talentId) {
		// Returns null rather than an empty map when e_2.b(talentId) holds, so callers must check
		// the result.
		if (e_2.b(talentId)) {
			return null;
		}
		EventDetailFromParams fromParams = new EventDetailFromParams();
		fromParams.put("talentId", talentId);
		return fromParams;
	}

	public String toJsonString() {
		// A new ObjectMapper is made on each call. Because this is a Map, Jackson writes its
		// entries as one JSON object such as {"talentId":"t1"}. A serialization failure yields
		// null instead of an exception.
		ObjectMapper mapper = new ObjectMapper();
		String jsonString;
		try {
			jsonString = mapper.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			jsonString = null;
		}
		return jsonString;
	}

	/**
	 * siType, serviceID, eventId, programDateからのfromParams設定
	 *
	 */
	public EventDetailFromParams(int siType, String serviceId, String eventId, String programDate) {
		// Always writes all four keys in this order, even when the strings are null. A siType of 3
		// becomes "3".
		put("siType", String.valueOf(siType));
		put("serviceId", serviceId);
		put("eventId", eventId);
		put("programDate", programDate);
	}
}
