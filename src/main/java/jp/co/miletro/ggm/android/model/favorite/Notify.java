/*
 * Immutable wrapper for a single notification on/off flag, read through isNotify.
 */
package jp.co.miletro.ggm.android.model.favorite;

public class Notify {
    boolean notifyOn;

    public Notify(boolean notifyOn){
        this.notifyOn = notifyOn;
    }

    public boolean isNotify(){
        return notifyOn;
    }
}
