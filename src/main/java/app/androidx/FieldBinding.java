/*
 * Field annotation carrying a key, a label, optional option strings and a type defaulting to
 * Object. CLASS retention keeps it in class files but not at runtime.
 */
package app.androidx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldBinding {

    String key();

    String label();

    String[] options() default {};

    Class type() default Object.class;
}
