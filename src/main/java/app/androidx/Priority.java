/*
 * Annotation holding a single int value that defaults to 3 when omitted.
 */
package app.androidx;

public @interface Priority {
	int value() default 3;
}
