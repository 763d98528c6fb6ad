/*
 * Parameter annotation kept at runtime; both members have defaults, value empty and encoding
 * "binary", so it may be written bare.
 */
package i.s;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Raw {


  String value() default "";


  String encoding() default "binary";
}
