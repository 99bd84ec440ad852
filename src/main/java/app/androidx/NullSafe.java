/*
 * Comparator helpers that sort nulls after non-null values. Call compareNullable only after
 * eitherNull returns true.
 */
package app.androidx;

public final class NullSafe {
	public static int compareNullable(Object lhs, Object rhs) {
		if (lhs == null && rhs == null) {
			return 0;
		}

		if (lhs == null) {
			return 1;
		}

		if (rhs == null) {
			return -1;
		}

		// Reached only when both arguments are non-null, which breaks the precondition.
		throw new IllegalStateException("At least one of the them must be null! Otherwise can't entry this method!");
	}
	
	public static boolean eitherNull(Object lhs, Object rhs) {
		return (lhs == null || rhs == null);
	}
}
