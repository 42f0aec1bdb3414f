/*
 * Request payload for a favourite: the constructor routes kind, target id, title and notify flag
 * through the setters, and the class declares no getters.
 */
package jp.co.miletro.ggm.android.model.favorite;

public class FavoritePost {
    int targetId;
    String kind;
    boolean notifyOn;
    String title;

    public FavoritePost(String kind, int targetId, String title, boolean notify) {
        setKind(kind);
        setTargetId(targetId);
        setNotifyOn(notify);
        setTitle(title);
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNotifyOn(boolean notifyOn) {
        this.notifyOn = notifyOn;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
