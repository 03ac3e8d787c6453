package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime marker for methods, carrying a {@link Qualifiers.Kind}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodTypeAnnotation {
    /**
     * Required, with no default, so every use must name a kind.
     */
    Qualifiers.Kind value();
}
