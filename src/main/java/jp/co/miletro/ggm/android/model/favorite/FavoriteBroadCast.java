/*
 * Stores which broadcast kinds a user has marked as favourites and renders them as siType codes.
 * Both list builders insert keys into LinkedHashMaps, so insertion order fixes output order, and
 * getIntValue maps each enabled key to its code. getParseSiTypeList joins every enabled code,
 * while getParseCsList returns a single CS code. Both fall back to the literal text "null".
 */
package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class FavoriteBroadCast {

    private boolean bs;

    private boolean bs4k;

    private boolean cs;
    private boolean csp;

    private boolean td;

    //siType values for each broadcast key
    static final int DTTB_SITYPE = 3;
    static final int BS_SITYPE = 1;
    static final int BS4K_SITYPE = 20;
    static final int CS_SITYPE = 2;
    static final int CS4K_SITYPE = 30;
    static final int CSP_SITYPE = 9;

    public FavoriteBroadCast() {

    }

    /**
     * Translates a broadcast key to its siType, and a key outside the six cases yields -1. Callers
     * pass only keys from the maps below, and those never include CS4K.
     */
    private int getIntValue(String intValue) {
        switch (intValue) {
            case "DTTB":
                return DTTB_SITYPE;
            case "BS":
                return BS_SITYPE;
            case "BS4K":
                return BS4K_SITYPE;
            case "CS":
                return CS_SITYPE;
            case "CS4K":
                return CS4K_SITYPE;
            case "CSP":
                return CSP_SITYPE;
        }

        return -1;
    }

    /**
     * Values come from the primitive fields, so they are never null and the unboxing comparisons
     * in the parse methods cannot fail.
     */
    public LinkedHashMap<String, Boolean> getAllFavBroadCastList() {
        LinkedHashMap<String, Boolean> broadCastMap = new LinkedHashMap<>();

        broadCastMap.put("DTTB", isTd());
        broadCastMap.put("BS", isBs());
        broadCastMap.put("CS", isCs());
        broadCastMap.put("CSP", isCsp());
        broadCastMap.put("BS4K", isBs4k());

        return broadCastMap;
    }

    public LinkedHashMap<String, Boolean> getCsFavBroadCastList() {
        LinkedHashMap<String, Boolean> broadCastMap = new LinkedHashMap<>();

        broadCastMap.put("CS", isCs());
        broadCastMap.put("CSP", isCsp());

        return broadCastMap;
    }

    //siType of the last enabled CS entry, or "null" when none is enabled
    public String getParseCsList() {
        String parseCsList = "null";
        LinkedHashMap<String, Boolean> broadCastMap = new LinkedHashMap<>();

        // The empty map made above is replaced here; entries are visited CS first, then CSP.
        broadCastMap = getCsFavBroadCastList();

        for (Map.Entry<String, Boolean> broadCast : broadCastMap.entrySet()) {
            // Each enabled entry overwrites the previous result, so with cs and csp both true the
            // method returns "9", and with only cs it returns "2".
            if (broadCast.getValue() == true) {
                parseCsList = String.valueOf(getIntValue(broadCast.getKey()));
            }
        }

        return parseCsList;
    }

    public String getParseSiTypeList() {
        String parseSiTypeList = "null";
        ArrayList<Integer> list = new ArrayList<>();

        LinkedHashMap<String, Boolean> broadCastMap = new LinkedHashMap<>();

        broadCastMap = getAllFavBroadCastList();

        // With td and bs4k true, the loop collects [3, 20], following DTTB, BS, CS, CSP, BS4K
        // order.
        for (Map.Entry<String, Boolean> broadCast : broadCastMap.entrySet()) {
            if (broadCast.getValue() == true) {
                list.add(getIntValue(broadCast.getKey()));
            }
        }

        //list contents -> parseList String
        if (list.size() > 0) {
            // Arrays.deepToString renders the codes with brackets and comma-space separators, e.g.
            // "[3, 20]".
            parseSiTypeList = Arrays.deepToString(list.toArray());
        }

        return parseSiTypeList;
    }

    public boolean isBs() {
        return bs;
    }

    public boolean isBs4k() {
        return bs4k;
    }

    public boolean isCs() {
        return cs;
    }

    public boolean isCsp() {
        return csp;
    }

    public boolean isTd() {
        return td;
    }

    public void setBs(boolean bs) {
        this.bs = bs;
    }

    public void setBs4k(boolean bs4k) {
        this.bs4k = bs4k;
    }

    public void setCs(boolean cs) {
        this.cs = cs;
    }

    public void setCsp(boolean csp) {
        this.csp = csp;
    }

    public void setTd(boolean td) {
        this.td = td;
    }

}
