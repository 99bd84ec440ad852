/*
 * Annotation usable only as another annotation's member; kept in class files, not visible at
 * runtime.
 */
package app.androidx;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface Options {
    String values()[];

    String description() default "";

    boolean required() default false;
}
