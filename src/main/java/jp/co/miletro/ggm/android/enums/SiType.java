/*
 * Lists broadcast source types, each with an integer value, and converts between those values,
 * constant names, log labels and display names. Static helpers build fixed groups of types.
 * Several take isCsPlusShared, which decides whether CSP or CS fills the single CS slot. CS4K and
 * UNKNOWN belong to none of these groups.
 */
package jp.co.miletro.ggm.android.enums;

import java.util.ArrayList;
import java.util.HashSet;

import jp.co.miletro.ggm.android.model.SiTypeList;

public enum SiType {
    DTTB(3), 
    BS(1), 
    BS4K(20), 
    RADIKO(600), 
    CS(2), 
    CSP(9), 
    CS4K(30), 
    CUSTOM(99), 
    UNKNOWN(-1);

    private int mValue;

    private SiType(int value) {
        this.mValue = value;
    }

    /**
     * Linear lookup by value; a value not declared, such as 4, returns UNKNOWN.
     */
    public static SiType get(int value) {
        SiType[] types = values();
        for (SiType type : types) {
            if(type.getValue() == value){
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Short ASCII labels; UNKNOWN yields null, so callers that concatenate or log the result must
     * handle null.
     */
    public String getLogName() {
        switch (this) {
            case DTTB:
                return "Dttb";
            case BS:
                return "Bs";
            case BS4K:
                return "Bs4k";
            case RADIKO:
                return "Radiko";
            case CS:
                return "Cs";
            case CSP:
                return "Csp";
            case CS4K:
                return "Cs4k";
            case CUSTOM:
                return "Custom";
            default:
                return null;
        }
    }

    /**
     * User-facing Japanese display names; UNKNOWN yields null.
     */
    public String getName() {
        switch (this) {
            case DTTB:
                return "地デジ";
            case BS:
                return "BS";
            case BS4K:
                return "BS 4K・8K";
            case RADIKO:
                return "radiko";
            case CS:
                return "スカパー!";
            case CSP:
                return "スカパー! プレミアム";
            case CS4K:
                return "CS 4K";
            case CUSTOM:
                return "カスタム番組表";
            default:
                return null;
        }
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Only CS and CSP count; CS4K returns false.
     */
    public boolean isCsSiType() {
        switch (this) {
            case CS:
            case CSP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Exact, case-sensitive match on the constant name, so "bs" or null returns UNKNOWN.
     */
    public static SiType get(String value) {
        SiType[] types = values();
        for (SiType type : types) {
            if(type.name().equals(value)){
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Five types: DTTB, BS, BS4K, RADIKO, plus CSP when isCsPlusShared is true, otherwise CS.
     */
    public static HashSet<SiType> getBasicSet(boolean isCsPlusShared) {
        HashSet<SiType> types = new HashSet();
        types.add(SiType.DTTB);
        types.add(SiType.BS);
        types.add(SiType.BS4K);
        types.add(SiType.RADIKO);
        if (isCsPlusShared) {
            types.add(SiType.CSP);
        } else {
            types.add(SiType.CS);
        }

        return types;
    }

    /**
     * Six types with both CS and CSP, for callers that do not pick one.
     */
    public static HashSet<SiType> getBasicSet() {
        HashSet<SiType> types = new HashSet();
        types.add(SiType.DTTB);
        types.add(SiType.BS);
        types.add(SiType.BS4K);
        types.add(SiType.RADIKO);
        types.add(SiType.CS);
        types.add(SiType.CSP);

        return types;
    }

    /**
     * Same as getBasicSet(boolean) plus CUSTOM, six types in all.
     */
    public static HashSet<SiType> getValidSet(boolean isCsPlusShared) {
        HashSet<SiType> types = new HashSet();
        types.add(SiType.DTTB);
        types.add(SiType.BS);
        types.add(SiType.BS4K);
        types.add(SiType.RADIKO);
        if (isCsPlusShared) {
            types.add(SiType.CSP);
        } else {
            types.add(SiType.CS);
        }
        types.add(SiType.CUSTOM);

        return types;
    }

    /**
     * Switches on the constant rather than reading getValue. Any type without a case returns -1,
     * and a null siType throws NullPointerException at the switch.
     */
    public static int getIntValue(SiType siType) {
        int returnValue = -1;
        switch (siType) {
            case DTTB:
                returnValue = 3;
                break;
            case BS:
                returnValue = 1;
                break;
            case BS4K:
                returnValue = 20;
                break;
            case RADIKO:
                returnValue = 600;
                break;
            case CS:
                returnValue = 2;
                break;
            case CSP:
                returnValue = 9;
                break;
            case CUSTOM:
                returnValue = 99;
                break;
        }

        return returnValue;
    }

    /**
     * Ordered counterpart of getBasicSet(boolean): DTTB, BS, BS4K, RADIKO, then CSP or CS.
     */
    public static ArrayList<SiType> getBasicList(boolean isCsPlusShared) {
        ArrayList<SiType> types = new ArrayList();
        types.add(SiType.DTTB);
        types.add(SiType.BS);
        types.add(SiType.BS4K);
        types.add(SiType.RADIKO);
        if (isCsPlusShared) {
            types.add(SiType.CSP);
        } else {
            types.add(SiType.CS);
        }

        return types;
    }

    /**
     * Only three types; BS4K and RADIKO are left out.
     */
    public static SiTypeList getSearchList(boolean isCsPlusShared) {
        SiTypeList list = new SiTypeList();
        list.add(SiType.DTTB);
        list.add(SiType.BS);
        if (isCsPlusShared) {
            list.add(SiType.CSP);
        } else {
            list.add(SiType.CS);
        }

        return list;
    }

    /**
     * Like getBasicList but without RADIKO: DTTB, BS, BS4K, then CSP or CS.
     */
    public static ArrayList<SiType> getCustomEpgList(boolean isCsPlusShared) {
        ArrayList<SiType> types = new ArrayList<>();
        types.add(SiType.DTTB);
        types.add(SiType.BS);
        types.add(SiType.BS4K);
        if (isCsPlusShared) {
            types.add(SiType.CSP);
        } else {
            types.add(SiType.CS);
        }

        return types;
    }
}
