/*
 * Holds one notification record parsed from a tab-separated line and tests whether it applies to
 * the current user and device. createData fills every field in column order, turning comma lists
 * into arrays and blank sex or repeat columns into defaults. The check methods then read those
 * fields, so they should run only after createData or the matching setters, since carrier,
 * targetVersion and device start null. Each check tests one condition and leaves callers to
 * combine them.
 */
package com.dalvavan.gguide.android.data;

public class NotificationData {
	/**
	 * Values for the repeat column; setDispRepeat treats only REPEAT_DISPLAY as true and every
	 * other number as false.
	 */
	public static final int REPEAT_DISPLAY_NONE = 0;
	public static final int REPEAT_DISPLAY = 1;

	public static final int MAN = 0;
	public static final int WOMAN = 1;

	/**
	 * Codes a caller can pass to carrierCheck, which matches any number listed in the carrier
	 * column; CARRIER_ALL gets no special handling here.
	 */
	public static final int CARRIER_ALL = 0;
	public static final int CARRIER_DOCOMO = 1;
	public static final int CARRIER_AU = 2;
	public static final int CARRIER_SOFTBANK = 3;

	/**
	 * Zero-based column positions in the tab-separated line read by createData; the line needs at
	 * least 13 columns, or the later reads throw ArrayIndexOutOfBoundsException.
	 */
	private final int PARAM_NUM_NUMBER = 0;
	private final int PARAM_NUM_START_DATE = 1;
	private final int PARAM_NUM_END_DATE = 2;
	private final int PARAM_NUM_CARRIER = 3;
	private final int PARAM_NUM_TARGET_VERSION = 4;
	private final int PARAM_NUM_DEVICE = 5;
	private final int PARAM_NUM_SEX = 6;
	private final int PARAM_NUM_WEBVIEW_URL = 7;
	private final int PARAM_NUM_BTN_1_NAME = 8;
	private final int PARAM_NUM_BTN_1_ACTION = 9;
	private final int PARAM_NUM_BTN_2_NAME = 10;
	private final int PARAM_NUM_BTN_2_ACTION = 11;
	private final int PARAM_NUM_REPEAT_FLAG = 12;
	private int number = 0;
	private long startDate = 0;
	private long endDate = 0;
	/**
	 * Null until createData or setCarrier runs; carrierCheck iterates it directly.
	 */
	private int[] carrier;
	private String[] targetVersion;
	private String[] device;
	private int sex = 0;
	private String webViewUrl = "";
	private String btn1Name = "";
	private String btn1Action = "";
	private String btn2Name = "";
	private String btn2Action = "";
	private boolean dispRepeat = false;
	private boolean isRepeat = false;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public int[] getCarrier() {
		return carrier;
	}

	public void setCarrier(int[] carrier) {
		this.carrier = carrier;
	}

	public String[] getTargetVersion() {
		return targetVersion;
	}

	public void setTargetVersion(String[] targetVersion) {
		this.targetVersion = targetVersion;
	}

	public String[] getDevice() {
		return device;
	}

	public void setDevice(String[] device) {
		this.device = device;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getWebViewUrl() {
		return webViewUrl;
	}

	public void setWebViewUrl(String webViewUrl) {
		this.webViewUrl = webViewUrl;
	}

	public String getBtn1Name() {
		return btn1Name;
	}

	public void setBtn1Name(String btn1Name) {
		this.btn1Name = btn1Name;
	}

	public String getBtn1Action() {
		return btn1Action;
	}

	public void setBtn1Action(String btn1Action) {
		this.btn1Action = btn1Action;
	}

	public String getBtn2Name() {
		return btn2Name;
	}

	public void setBtn2Name(String btn2Name) {
		this.btn2Name = btn2Name;
	}

	public String getBtn2Action() {
		return btn2Action;
	}

	public void setBtn2Action(String btn2Action) {
		this.btn2Action = btn2Action;
	}

	public boolean getDispRepeat() {
		return dispRepeat;
	}

	public void setDispRepeat(int dispRepeat) {
		// Only 1 gives true; 0, 2 or -1 all give false.
		this.dispRepeat = dispRepeat == REPEAT_DISPLAY;
	}

	public boolean getIsRepeat() {
		return isRepeat;
	}

	public void setIsRepeat(boolean isRepeat) {
		this.isRepeat = isRepeat;
	}

	/**
	 * SEXチェック
	 */
	public boolean sexCheck(int userSex) {
		// A stored sex of 9999, which createData sets for a blank column, passes every user.
		// Otherwise userSex is compared with the code the ternary picks from the stored MAN or
		// WOMAN value.
		if (userSex == (this.getSex() == MAN ? WOMAN : MAN)
				|| this.getSex() == 9999) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * キャリアチェック
	 */
	public boolean carrierCheck(int carrierNum) {
		// Linear scan that returns on the first equal entry, so duplicates in the column change
		// nothing.
		for (int child : this.getCarrier()) {
			if (child == carrierNum) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 日付チェック
	 */
	public boolean dateCheck(long nowDate) {
		// Both bounds are inclusive: with start 100 and end 200, nowDate 100 and 200 pass and 201
		// fails. The units are whatever createData parsed from the line.
		if (nowDate >= this.getStartDate() && nowDate <= this.getEndDate()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 対象バージョンチェック
	 */
	public boolean checkVersion(String version) {
		// A blank version column splits into the single element "", which is read as no
		// restriction, so any version passes. Otherwise the match is exact and case-sensitive, so
		// "2.0" does not match " 2.0" or "2.00".
		if (this.getTargetVersion().length == 1
				&& this.getTargetVersion()[0].equals("")) {
			return true;
		} else {
			for (String child : this.getTargetVersion()) {
				if (child.equals(version)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 対象デバイスチェック
	 */
	public boolean checkDevice(String device) {
		// Same rule as checkVersion: a blank device column matches every device; otherwise an
		// exact string match is needed.
		if (this.getDevice().length == 1
				&& this.getDevice()[0].equals("")) {
			return true;
		} else {
			for (String child : this.getDevice()) {
				if (child.equals(device)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 通知データ登録
	 * 
	 * @param baseData
	 *            tab separated notification fields
	 * @throws Throwable
	 */
	public void createData(String baseData) throws Throwable {
		// split keeps trailing empty strings, so blank last columns still give 13 entries and
		// reach their defaults below. Fields are set in order, so a failure partway leaves the
		// earlier fields already updated.
		String[] data = baseData.split("\t", -1);
		// Each value is trimmed before parsing; a non-numeric value throws NumberFormatException,
		// which createData passes to the caller.
		this.setNumber(Integer.parseInt(data[PARAM_NUM_NUMBER].trim()));
		this.setStartDate(Long.parseLong(data[PARAM_NUM_START_DATE].trim()));
		this.setEndDate(Long.parseLong(data[PARAM_NUM_END_DATE].trim()));
		// Entries are not trimmed, and an empty column splits to one "". So "1, 2" or a blank
		// carrier column makes parseInt throw NumberFormatException and stops parsing here.
		String[] carrierStr = data[PARAM_NUM_CARRIER].trim().split(",");
		int[] carrier = new int[carrierStr.length];
		for (int i = 0; i < carrierStr.length; i++) {
			carrier[i] = Integer.parseInt(carrierStr[i]);
		}
		this.setCarrier(carrier);
		this.setTargetVersion(data[PARAM_NUM_TARGET_VERSION].trim().split(","));
		this.setDevice(data[PARAM_NUM_DEVICE].trim().split(","));
		// A blank sex column becomes 9999, the value sexCheck treats as matching everyone.
		if (data[PARAM_NUM_SEX].trim().equals("")) {
			data[PARAM_NUM_SEX] = "9999";
		}
		this.setSex(Integer.parseInt(data[PARAM_NUM_SEX].trim()));
		this.setWebViewUrl(data[PARAM_NUM_WEBVIEW_URL].trim());
		this.setBtn1Name(data[PARAM_NUM_BTN_1_NAME].trim());
		this.setBtn1Action(data[PARAM_NUM_BTN_1_ACTION].trim());
		this.setBtn2Name(data[PARAM_NUM_BTN_2_NAME].trim());
		this.setBtn2Action(data[PARAM_NUM_BTN_2_ACTION].trim());
		// A blank repeat column becomes 0, so dispRepeat ends up false.
		if (data[PARAM_NUM_REPEAT_FLAG].trim().equals("")) {
			data[PARAM_NUM_REPEAT_FLAG] = "0";
		}
		this.setDispRepeat(Integer.parseInt(data[PARAM_NUM_REPEAT_FLAG].trim()));
	}
}
