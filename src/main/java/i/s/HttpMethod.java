package i.s;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a request by its method, path and whether it has a body.
 */

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod {

  /**
   * Only method is required; path defaults to empty and hasBody to false.
   */
  String method();

  String path() default "";

  boolean hasBody() default false;
}
