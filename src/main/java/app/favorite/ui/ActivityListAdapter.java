/*
 * Extends StationSettingsAdapter with a type tag and a payload chosen by the constructor: type 0
 * carries the given CallbackDispatcher, and type 1 carries a new empty ArrayList. Readers of data
 * must check type before casting.
 */
package app.favorite.ui;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;

public final class ActivityListAdapter extends StationSettingsAdapter {

    public final int type;

    public final Object data;

    public ActivityListAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, CallbackDispatcher callbackDispatcher) {
        super(fragmentActivity, arrayList);
        this.type = 0;
        this.data = callbackDispatcher;
    }

    public ActivityListAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        super(fragmentActivity, arrayList);
        this.type = 1;
        this.data = new ArrayList();
    }
}
