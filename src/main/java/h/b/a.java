package h.b;

import android.view.View;

/**
 * View lookups of the *_ViewBinding classes: a view the layout must contain, found by id under
 * a source view, optionally cast to the field's type.
 */
public final class a {

    private a() {
    }

    /**
     * The view with id under source. who names the field it is for, e.g. "field 'mNameText'".
     *
     * @throws IllegalStateException when the layout has no such view
     */
    public static View a(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            String name = source.getResources().getResourceEntryName(id);
            throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                    + " was not found.");
        }
        return view;
    }

    /**
     * Like {@link #a(View, int, String)}, cast to cls.
     *
     * @throws IllegalStateException when the view is missing or of another type
     */
    public static <T> T b(View source, int id, String who, Class<T> cls) {
        View view = a(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = source.getResources().getResourceEntryName(id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
