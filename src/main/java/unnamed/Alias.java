package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the name and alternates be read by reflection from fields and methods.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Alias {

  /**
   * The name of the annotated field or method.
   *
   * @return the alias name
   */
  String value();

  /**
   * Alternative names of the annotated field or method.
   *
   * @return the alternative names
   */
  String[] alternate() default {};
}
