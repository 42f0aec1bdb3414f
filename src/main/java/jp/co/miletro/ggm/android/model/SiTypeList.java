package jp.co.miletro.ggm.android.model;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.enums.SiType;

/**
 * A list of SiTypes that can be written as a query value.
 */
public class SiTypeList extends ArrayList<SiType> {
    /**
     * The values joined by commas, e.g. "3,1,2"; "" when empty.
     */
    public String toCommaSeparatedString() {
        StringBuilder builder = new StringBuilder();
        for (SiType siType : this) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(siType.getValue());
        }
        return builder.toString();
    }
}
