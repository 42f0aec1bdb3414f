/*
 * One background notification record, built by createData from a tab-separated line and then
 * queried through the check methods. Each check tests one targeting rule (sex, carrier, date
 * range, app version, device) against a value supplied by the caller. The carrier, version and
 * device arrays start null, so createData or their setters must run before carrierCheck,
 * checkVersion or checkDevice. A caller that needs every rule to pass has to call each check
 * itself, since nothing here combines them.
 */
package com.dalvavan.gguide.android.data;

public class BgNotificationData {

    /**
     * Column positions in the tab-separated line read by createData; the line therefore needs at
     * least ten columns.
     */
    private final int PARAM_NUM_NUMBER = 0;
    private final int PARAM_NUM_START_DATE = 1;
    private final int PARAM_NUM_END_DATE = 2;
    private final int PARAM_NUM_CARRIER = 3;
    private final int PARAM_NUM_TARGET_VERSION = 4;
    private final int PARAM_NUM_DEVICE = 5;
    private final int PARAM_NUM_SEX = 6;
    private final int PARAM_NUM_TITLE = 7;
    private final int PARAM_NUM_DETAIL = 8;
    private final int PARAM_NUM_ACTION = 9;

    public static final int CARRIER_ALL = 0;
    public static final int CARRIER_DOCOMO = 1;
    public static final int CARRIER_AU = 2;
    public static final int CARRIER_SOFTBANK = 3;

    public static final int MAN = 0;
    public static final int WOMAN = 1;

    private int number = 0;
    private long startDate = 0;
    private long endDate = 0;
    private int[] carrier;
    private String[] targetVersion;
    private String[] device;
    private int sex = 0;
    private String title = "";
    private String detail = "";
    private String action = "";

    public int getNumber() {
        return number;
    }

    public void setNumber(int _number) {
        this.number = _number;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long _startDate) {
        this.startDate = _startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long _endDate) {
        this.endDate = _endDate;
    }

    public int[] getCarrier() {
        return carrier;
    }

    public void setCarrier(int[] _carrier) {
        this.carrier = _carrier;
    }

    public String[] getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String[] _targetVersion) {
        this.targetVersion = _targetVersion;
    }

    public String[] getDevice() {
        return device;
    }

    public void setDevice(String[] _device) {
        this.device = _device;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int _sex) {
        this.sex = _sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String _title) {
        this.title = _title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String _detail) {
        this.detail = _detail;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String _action) {
        this.action = _action;
    }

    public boolean sexCheck(int _sex) {
        boolean result = false;
        // A stored sex of 9999, which createData substitutes for a blank column, accepts any
        // argument.
        if (_sex == (getSex() == BgNotificationData.MAN ? BgNotificationData.WOMAN : BgNotificationData.MAN) || getSex() == 9999) {
            result = true;
        }
        return result;
    }

    /**
     * Linear scan of the carrier codes for an exact match, stopping at the first hit; an empty
     * array gives false.
     */
    public boolean carrierCheck(int _carrier) {
        boolean result = false;
        for (int carrier : getCarrier()) {
            if (carrier == _carrier) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean dateCheck(long _nowDate) {
        boolean isDate = false;
        // Both bounds are inclusive: with start 100 and end 200, both 100 and 200 pass and 201
        // fails.
        if (_nowDate >= getStartDate() && _nowDate <= getEndDate()) {
            isDate = true;
        }
        return isDate;
    }

    public boolean checkVersion(String _version) {
        boolean result = false;
        // A trimmed blank column splits into one empty string. That single empty entry means no
        // version restriction, so any argument passes.
        if (getTargetVersion().length == 1 && getTargetVersion()[0].equals("")) {
            result = true;
        } else {
            for (String version : getTargetVersion()) {
                if (version.equals(_version)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public boolean checkDevice(String _device) {
        boolean result = false;
        // Same rule as checkVersion: a lone empty entry matches every device, otherwise an exact,
        // case-sensitive match is needed.
        if (getDevice().length == 1 && getDevice()[0].equals("")) {
            result = true;
        } else {
            for (String device : getDevice()) {
                if (device.equals(_device)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Parses one tab-separated line into this object's fields. Number, dates and carrier codes go
     * through parseInt or parseLong and throw on bad text. String.split drops trailing empty
     * fields, so a line whose last columns are blank comes back shorter than ten and the index
     * reads throw as well.
     */
    public void createData(String _baseData) throws Throwable {
        String[] data = _baseData.split("\t");
        setNumber(Integer.parseInt(data[PARAM_NUM_NUMBER].trim()));
        setStartDate(Long.parseLong(data[PARAM_NUM_START_DATE].trim()));
        setEndDate(Long.parseLong(data[PARAM_NUM_END_DATE].trim()));
        // Carrier entries are not trimmed after splitting, so "1,2" parses but "1, 2" throws. A
        // blank carrier column also throws, because it yields a single empty string.
        String[] carrierStr = data[PARAM_NUM_CARRIER].trim().split(",");
        int[] carrier = new int[carrierStr.length];
        for (int i = 0; i < carrierStr.length; i++) {
            carrier[i] = Integer.parseInt(carrierStr[i]);
        }
        setCarrier(carrier);
        setTargetVersion(data[PARAM_NUM_TARGET_VERSION].trim().split(","));
        setDevice(data[PARAM_NUM_DEVICE].trim().split(","));
        // A blank sex column becomes 9999, the value sexCheck treats as matching everyone.
        if (data[PARAM_NUM_SEX].trim().equals("")) {
            data[PARAM_NUM_SEX] = "9999";
        }
        setSex(Integer.parseInt(data[PARAM_NUM_SEX].trim()));
        setTitle(data[PARAM_NUM_TITLE].trim());
        setDetail(data[PARAM_NUM_DETAIL].trim());
        setAction(data[PARAM_NUM_ACTION].trim());
    }
}
