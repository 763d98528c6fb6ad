/*
 * Method annotation kept at runtime; value has no default, so every use must supply the string
 * array.
 */
package i.s;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
/*
 * 给方法加头字段的注解
 */
public @interface Headers {
  String[] value();
}
