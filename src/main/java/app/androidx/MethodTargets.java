/*
 * Method annotation listing classes, empty by default; CLASS retention keeps it out of runtime
 * reflection.
 */
package app.androidx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodTargets {

    Class[] types() default {};
}
