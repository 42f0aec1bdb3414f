/*
 * Wraps a final reference to a VisibleStationActivity and adds no behavior.
 */
package jp.co.miletro.ggm.android.activity;

public final class VisibleStationHolder {

    public final VisibleStationActivity activity;

    public VisibleStationHolder(VisibleStationActivity activity) {
        this.activity = activity;
    }
}
