package androidx.core.view.accessibility;

/**
 * App text helper kept under this name.
 */
public final class c_2 {
    private c_2() {
    }

    /** Appends the four texts to the builder. */
    public static void B(StringBuilder builder, String text1, String text2, String text3, String text4) {
        builder.append(text1).append(text2).append(text3).append(text4);
    }
}
