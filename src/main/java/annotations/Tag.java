/*
 * Runtime-retained annotation holding a single string value, empty unless given.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    String value() default "";
}
