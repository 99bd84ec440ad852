/*
 * A final class with no members beyond the implicit public constructor.
 */
package app.androidx;

public final class TableNames {

}
