package h.b;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups of the *_ViewBinding classes under the name they import: Butter Knife's
 * {@link Utils}.
 */
public final class a {

    private a() {
    }

    /** The view with id under source; who names the field it is for, e.g. "field 'mNameText'". */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** Like {@link #a(View, int, String)}, cast to cls. */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
