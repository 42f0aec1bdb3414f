/*
 * Exposes Boolean.FALSE as a shared boxed constant.
 */
package ads.api;

public abstract class DefaultFlags {
    public static final Boolean FALSE = Boolean.FALSE;
}
