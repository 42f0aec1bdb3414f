/*
 * Model of one custom menu entry with a title, icon, link, open and close times, and clicked and
 * displayed flags. It can be built from a tab-separated line by parse, or bound by Jackson to the
 * @JsonProperty keys. Dates are kept as text and parsed again on each getOpenDate or getCloseDate
 * call. The set-m methods write the raw fields directly.
 */
package jp.co.miletro.ggm.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class CustomOtherMenu implements Serializable {
	/**
	 * Dates are fourteen digits running from year down to second, read in Tokyo time. This one
	 * formatter instance is shared by every menu.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	static {
		sdf.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
	}


	@JsonProperty("menu_id")
	private String mId;
	@JsonProperty("open_date")
	private String mOpenDate;
	@JsonProperty("close_date")
	private String mCloseDate;
	@JsonProperty("icon_image")
	private String mIconImageUrl;
	@JsonProperty("link_url")
	private String mLinkUrl;
	@JsonProperty("title")
	private String mTitle;
	@JsonProperty("clicked")
	private boolean mClicked;
	@JsonProperty("displayed")
	private boolean mDisplayed;

	public static CustomOtherMenu parse(String tsv) {
		String[] array = tsv.split("\t");
		// A line with fewer than six tab-separated fields gives null. Extra fields are ignored.
		if (array.length < 6) {
			return null;
		}

		CustomOtherMenu menu = new CustomOtherMenu();
		menu.mId = array[0].trim();
		menu.mOpenDate = array[1].trim();
		menu.mCloseDate = array[2].trim();
		menu.mIconImageUrl = array[3].trim();
		// Field five is the title and field six is the link, so the line order differs from the
		// order in which the fields are declared.
		menu.mTitle = array[4].trim();
		menu.mLinkUrl = array[5].trim();

		return menu;
	}

	public CustomOtherMenu() {
	}

	@JsonIgnore
	public Date getCloseDate() {
		if(mCloseDate == null) {
			return null;
		}

		try {
			// Text that cannot be parsed gives null, the same result as a missing value.
			return sdf.parse(mCloseDate);

		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public String getIconImageUrl() {return  f_2.X(mIconImageUrl);}


	@JsonIgnore
	public String getId() {
		return mId;
	}

	@JsonIgnore
	public String getLinkUrl() {
		return mLinkUrl;
	}

	@JsonIgnore
	public Date getOpenDate() {
		if(mOpenDate == null) {
			return null;
		}

		try {
			// Text that cannot be parsed gives null, the same result as a missing value.
			return sdf.parse(mOpenDate);

		} catch (ParseException e) {
			return null;
		}
	}

	@JsonIgnore
	public String getTitle() {
		return mTitle;
	}

	@JsonIgnore
	public boolean isClicked() {
		return mClicked;
	}

	@JsonIgnore
	public boolean isDisplayed() {
		return mDisplayed;
	}

	/**
	 * Checks only the close date. It returns true when nowDate is strictly before the close date,
	 * and false when the close date is missing or cannot be parsed. The open date plays no part.
	 */
	public boolean isValidDateNotice(Date nowDate) {

		Date closeDate = getCloseDate();
		if (closeDate == null) {
			return false;
		}

		return (nowDate.getTime() < closeDate.getTime());
	}

	@JsonIgnore
	public void setClicked(boolean clicked) {
		mClicked = clicked;
	}


	@JsonIgnore
	public void setDisplayed(boolean displayed) {
		mDisplayed = displayed;
	}

	/**
	 * Raw setters that store the date text unparsed, so a malformed value only shows up later as a
	 * null date.
	 */
	public void setmCloseDate(String mCloseDate) {
		this.mCloseDate = mCloseDate;
	}

	public void setmDisplayed(boolean mDisplayed) {
		this.mDisplayed = mDisplayed;
	}

	public void setmIconImageUrl(String mIconImageUrl) {
		this.mIconImageUrl = mIconImageUrl;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public void setmLinkUrl(String mLinkUrl) {
		this.mLinkUrl = mLinkUrl;
	}

	public void setmOpenDate(String mOpenDate) {
		this.mOpenDate = mOpenDate;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
}
