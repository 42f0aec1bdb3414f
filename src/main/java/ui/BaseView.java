package ui;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.enums.GgmError2;

/**
 * View side of the favourites screen as its presenter drives it: one bind per day section, from
 * today to seven days ahead, then the adapters, the date labels, errors and the
 * notification-urge notice.
 */
public interface BaseView {
    void bindToday(ArrayList arrayLists);

    void bindDayPlusOne(ArrayList arrayLists);

    void bindDayPlusTwo(ArrayList arrayLists);

    void bindDayPlusThree(ArrayList arrayLists);

    void bindDayPlusFour(ArrayList arrayLists);

    void bindDayPlusFive(ArrayList arrayLists);

    void bindDayPlusSix(ArrayList arrayLists);

    void bindDayPlusSeven(ArrayList arrayLists);

    void bindRecyclerAdapters();

    void updateDateLabels();

    void showLoadError(GgmError2 ggmError2);

    void showUrgeNotice();
}
