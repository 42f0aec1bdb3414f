package android.support.v4.media;

/**
 * The app's shared string-joining helpers: each joins its parts in the order given.
 */
public final class a {

    private a() {
    }

    /** first + second. */
    public static String A(String first, String second) {
        return first + second;
    }

    /** first, second and third joined. */
    public static String B(String first, String second, String third) {
        return first + second + third;
    }

    /** text + the number. */
    public static String e(String text, int value) {
        return text + value;
    }

    /** first + second. */
    public static String h(String first, String second) {
        return first + second;
    }

    /** first, second and third joined. */
    public static String j(String first, String second, String third) {
        return first + second + third;
    }

    /** The builder's text with second and third appended. */
    public static String p(StringBuilder builder, String second, String third) {
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /** A builder that starts with text. */
    public static StringBuilder r(String text) {
        return new StringBuilder(text);
    }

    /** A builder that starts with first and second. */
    public static StringBuilder t(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** A builder that starts with the five parts joined. */
    public static StringBuilder w(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
