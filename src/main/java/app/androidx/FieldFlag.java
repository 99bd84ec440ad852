/*
 * Defines a field annotation with a single enabled flag that defaults to false; with CLASS
 * retention it is kept in class files but cannot be read by reflection at run time.
 */
package app.androidx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldFlag {
   boolean enabled() default false;
}
