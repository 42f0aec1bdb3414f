/*
 * Serializable delivery entry, filled from one tab-separated line and then queried to decide
 * whether it applies. deserialize() reads 19 fields at the fixed positions given by the PARAM_NUM_
 * constants. It parses dates, comma lists and a sex code, expands area ranges, and stores button
 * labels and actions, a web view URL, a repeat flag and a view point. The isXxxOK methods test a
 * version, device, area or date against that data. A list holding only an empty string, or an
 * empty area list, matches everything, and lists with negative entries act as exclusion lists.
 */
package com.dalvavan.gguide.android.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class PjDeliveryData implements Serializable {

    public static final int CARRIER_ALL = 0;

    /**
     * Matches text with a dash after at least one character, such as "3-5"; used to spot area
     * ranges.
     */
    public static final String MATCH_SERIES = "^.+-.+$";

    public static final int REPEAT_DISPLAY = 1;
    public static final int REPEAT_DISPLAY_NONE = 0;

    public static final int VIEW_POSITION_ALL = 0;
    public static final int VIEW_POSITION_EPG = 1;
    public static final int VIEW_POSITION_WEB = 2;

    /**
     * Zero-based field positions in the tab-separated line read by deserialize().
     */
    private final int PARAM_NUM_NUMBER = 0;
    private final int PARAM_NUM_START_DATE = 1;
    private final int PARAM_NUM_END_DATE = 2;
    private final int PARAM_NUM_CARRIER = 3;
    private final int PARAM_NUM_TARGET_VERSION = 4;
    private final int PARAM_NUM_DEVICE = 5;
    private final int PARAM_NUM_SEX = 6;
    private final int PARAM_NUM_AREA = 7;
    private final int PARAM_NUM_WEBVIEW_URL = 8;
    private final int PARAM_NUM_BTN_1_NAME = 9;
    private final int PARAM_NUM_BTN_1_ACTION = 10;
    private final int PARAM_NUM_BTN_2_NAME = 11;
    private final int PARAM_NUM_BTN_2_ACTION = 12;
    private final int PARAM_NUM_BTN_3_NAME = 13;
    private final int PARAM_NUM_BTN_3_ACTION = 14;
    private final int PARAM_NUM_BTN_4_NAME = 15;
    private final int PARAM_NUM_BTN_4_ACTION = 16;
    private final int PARAM_NUM_REPEAT_FLAG = 17;
    private final int PARAM_NUM_VIEW_POINT = 18;

    private int id = 0;
    private long startDate = 0;
    private long endDate = 0;
    private int[] carrier;
    private String[] targetVersion;
    private String[] device;
    private int sex = 0;
    private int[] area;
    private String webViewUrl = "";
    private String btn1Name = "";
    private String btn1Action = "";
    private String btn2Name = "";
    private String btn2Action = "";
    private String btn3Name = "";
    private String btn3Action = "";
    private String btn4Name = "";
    private String btn4Action = "";
    private boolean dispRepeat = false;
    private int viewPoint = 0;

    private boolean isRepeat = false;

    /**
     * Unboxes each element in list order into a new array of the same length.
     */
    public static int[] convertIntegers(ArrayList<Integer> integers) {
        final int size = integers.size();
        int[] ret = new int[size];
        for (int i = 0; i < size; i++) {
            ret[i] = integers.get(i);
        }
        return ret;
    }

    /**
     * Requires carrier to be set first, by deserialize() or setCarrier(); a null array cannot be
     * iterated.
     */
    public boolean containsCarrier(int _carrierType) {
        for (int carrierType : getCarrier())
            if (carrierType == _carrierType)
                return true;
        return false;
    }

    /**
     * Needs all 19 fields. String.split drops trailing empty fields, so the last field, the view
     * point, must be non-empty for the count to hold. A short line throws
     * ArrayIndexOutOfBoundsException, and non-numeric text in a numeric field throws
     * NumberFormatException.
     */
    public void deserialize(String data) throws Throwable {
        String[] params = data.split("\t");

        setId(Integer.parseInt(params[PARAM_NUM_NUMBER].trim()));

        setStartDate(Long.parseLong(params[PARAM_NUM_START_DATE].trim()));

        setEndDate(Long.parseLong(params[PARAM_NUM_END_DATE].trim()));

        //キャリア
        String[] split = params[PARAM_NUM_CARRIER].trim().split(",");
        // Entries are parsed untrimmed, so "0,2" gives {0, 2}, while "0, 2" or an empty field
        // makes parseInt throw.
        int[] carrier = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            carrier[i] = Integer.parseInt(split[i]);
        }

        setCarrier(carrier);

        // An empty field yields {""}, which isAppVersionOK treats as matching every version; the
        // device list below behaves the same way.
        String[] array = params[PARAM_NUM_TARGET_VERSION].trim().split(",");
        setTargetVersion(array);

        array = params[PARAM_NUM_DEVICE].trim().split(",");
        setDevice(array);

        if (params[PARAM_NUM_SEX].trim().equals(""))
            params[PARAM_NUM_SEX] = "9999"; //未設定時

        setSex(Integer.parseInt(params[PARAM_NUM_SEX].trim()));

        // A range such as "3-5" expands to 3, 4, 5 and a plain integer such as "-13" is kept. An
        // entry that is neither, such as an empty one, is skipped, so an empty field gives an
        // empty area array.
        String[] areas = params[PARAM_NUM_AREA].trim().split(",");
        ArrayList<Integer> intList = new ArrayList<Integer>();

        for (String str : areas) {
            int[] ints = getSeriesNum(str);
            if (ints != null) {
                for (int intval : ints)
                    intList.add(intval);
            } else if (isNumber(str)) {
                intList.add(Integer.parseInt(str));
            }
        }

        setArea(convertIntegers(intList));

        setWebViewUrl(params[PARAM_NUM_WEBVIEW_URL].trim());
        setBtn1Name(params[PARAM_NUM_BTN_1_NAME].trim());
        setBtn1Action(params[PARAM_NUM_BTN_1_ACTION].trim());
        setBtn2Name(params[PARAM_NUM_BTN_2_NAME].trim());
        setBtn2Action(params[PARAM_NUM_BTN_2_ACTION].trim());
        setBtn3Name(params[PARAM_NUM_BTN_3_NAME].trim());
        setBtn3Action(params[PARAM_NUM_BTN_3_ACTION].trim());
        setBtn4Name(params[PARAM_NUM_BTN_4_NAME].trim());
        setBtn4Action(params[PARAM_NUM_BTN_4_ACTION].trim());

        // An empty repeat flag defaults to 0, which setDispRepeat maps to false.
        if (params[PARAM_NUM_REPEAT_FLAG].trim().equals(""))
            params[PARAM_NUM_REPEAT_FLAG] = "0";

        setDispRepeat(Integer.parseInt(params[PARAM_NUM_REPEAT_FLAG].trim()));

        // Unlike sex and the repeat flag, an empty view point has no default and makes parseInt
        // throw.
        setViewPoint(Integer.parseInt(params[PARAM_NUM_VIEW_POINT].trim()));
    }

    public int[] getArea() {
        return this.area;
    }

    public String getBtn1Action() {
        return this.btn1Action;
    }

    public String getBtn1Name() {
        return this.btn1Name;
    }

    public String getBtn2Action() {
        return this.btn2Action;
    }

    public String getBtn2Name() {
        return this.btn2Name;
    }

    public String getBtn3Action() {
        return this.btn3Action;
    }

    public String getBtn3Name() {
        return this.btn3Name;
    }

    public String getBtn4Action() {
        return this.btn4Action;
    }

    public String getBtn4Name() {
        return this.btn4Name;
    }

    public int[] getCarrier() {
        return this.carrier;
    }

    public String[] getDevice() {
        return this.device;
    }

    public boolean getDispRepeat() {
        return this.dispRepeat;
    }

    public long getEndDate() {
        return this.endDate;
    }

    public int getId() {
        return this.id;
    }

    public boolean getIsRepeat() {
        return this.isRepeat;
    }

    /**
     * Returns null unless text matches MATCH_SERIES; otherwise it returns the inclusive run from
     * start to end, so "7-9" gives {7, 8, 9}. Only the first two dash-separated parts are read. If
     * end equals start - 1 the result is empty, and a lower end gives a negative size, which
     * throws.
     */
    public int[] getSeriesNum(String text) {
        int[] dataList = null;

        if (text.matches(MATCH_SERIES)) {
            String[] arrText = text.split("-");
            int start = Integer.parseInt(arrText[0]);
            int end = Integer.parseInt(arrText[1]);

            final int size = end - start + 1;
            dataList = new int[size];
            for (int i = 0; i < size; ++i)
                dataList[i] = start + i;
        }
        return dataList;
    }

    public int getSex() {
        return this.sex;
    }

    public long getStartDate() {
        return this.startDate;
    }

    public String[] getTargetVersion() {
        return this.targetVersion;
    }

    public int getViewPoint() {
        return this.viewPoint;
    }

    public String getWebViewUrl() {
        // Returns null only when webViewUrl is null; otherwise the stored value is passed through
        // f_2.X.
        return this.webViewUrl != null ? f_2.X(this.webViewUrl) : null;
    }

    /**
     * Without the {""} case, the version must equal one entry exactly as a string, so "1.0" does
     * not match "1.0.0".
     */
    public boolean isAppVersionOK(String version) {
        if (getTargetVersion().length == 1 && getTargetVersion()[0].equals("")) {
            return true;
        }
        else {
            for (String tmpstr : getTargetVersion()) {
                if (tmpstr.equals(version)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null or empty area accepts every code. If any entry is negative, the list excludes: {-13,
     * -14} rejects 13 but accepts 27, and positive entries no longer include. Otherwise areacd
     * must be listed.
     */
    public boolean isAreaOK(int areacd) {
        if (getArea() == null || getArea().length == 0) {
            return true;
        }
        else {
            boolean minusflg = false;
            for (int tmpint : getArea()) {
                if (tmpint < 0) {
                    minusflg = true;
                }
            }

            if (minusflg) {
                for (int tmpint : getArea()) {
                    if (tmpint * -1 == areacd) {
                        return false;
                    }
                }

                return true;
            }
            else {
                for (int tmpint : getArea()) {
                    if (tmpint == areacd) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Inclusive at both ends.
     */
    public boolean isDateOK(long date) {
        if (date >= getStartDate() && date <= getEndDate()) {
            return true;
        }

        return false;
    }

    /**
     * Same scheme as isAreaOK on strings. If any entry starts with "-", {"-abc"} rejects "abc" and
     * accepts everything else. Otherwise the device must equal an entry exactly.
     */
    public boolean isDeviceOK(String device) {
        if (getDevice().length == 1 && getDevice()[0].equals("")) {
            return true;
        }
        else {
            boolean ret = false;
            for (String tmpstr : getDevice()) {
                if (isMinusText(tmpstr)) {
                    ret = true;
                }
            }

            if (ret) {
                for (String tmpstr : getDevice()) {
                    if (tmpstr.equals("-" + device)) {
                        return false;
                    }
                }

                return true;
            }
            else {
                for (String tmpstr : getDevice()) {
                    if (tmpstr.equals(device)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public boolean isMinusText(String text) {
        // Empty text is checked first because substring(0, 1) would throw on it.
        if (text.equals(""))
            return false;

        if (text.substring(0, 1).equals("-")) {
            return true;
        }

        return false;
    }

    public boolean isNumber(String value) {
        // An optional minus then digits, anchored to the whole string, so "12a" and "" fail. A
        // match can still overflow parseInt, as "99999999999" does.
        final String pattern = "\\A[-]?[0-9]+\\z";
        Matcher mc_1 = Pattern.compile(pattern).matcher(value);
        return mc_1.find();
    }

    public void setArea(int[] area) {
        this.area = area;
    }

    public void setBtn1Action(String btn1Action) {
        this.btn1Action = btn1Action;
    }

    public void setBtn1Name(String btn1Name) {
        this.btn1Name = btn1Name;
    }

    public void setBtn2Action(String btn2Action) {
        this.btn2Action = btn2Action;
    }

    public void setBtn2Name(String btn2Name) {
        this.btn2Name = btn2Name;
    }

    public void setBtn3Action(String _btn3Action) {
        this.btn3Action = _btn3Action;
    }

    public void setBtn3Name(String _btn3Name) {
        this.btn3Name = _btn3Name;
    }

    public void setBtn4Action(String _btn4Action) {
        this.btn4Action = _btn4Action;
    }

    public void setBtn4Name(String _btn4Name) {
        this.btn4Name = _btn4Name;
    }

    public void setCarrier(int[] carrier) {
        this.carrier = carrier;
    }

    public void setDevice(String[] device) {
        this.device = device;
    }

    public void setDispRepeat(int dispRepeat) {
        // Only REPEAT_DISPLAY (1) gives true; 0 or any other value gives false.
        this.dispRepeat = (dispRepeat == REPEAT_DISPLAY) ? true : false;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRepeat(boolean _isRepeat) {
        this.isRepeat = _isRepeat;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setTargetVersion(String[] targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setViewPoint(int viewPoint) {
        this.viewPoint = viewPoint;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }
}
