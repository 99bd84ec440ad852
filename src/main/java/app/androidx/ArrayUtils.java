/*
 * Array helpers: concatenation into a new array of the first array's component type, and in-place
 * removal of matching strings from a list.
 */
package app.androidx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayUtils {

    @SuppressWarnings("unchecked")
    public static <T> T[] concat(final T[] first, final T[]... rest) {
        int totalLength = first.length;
        for (final T[] array : rest) {
            totalLength += array.length;
        }
        final T[] resultArray = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (final T[] array : rest) {
            System.arraycopy(array, 0, resultArray, offset, array.length);
            offset += array.length;
        }
        return resultArray;
    }

    /**
     * Removes, in place, every element equal to any entry of removeStr, using the iterator so the
     * list is not changed during a for-each.
     */
    public static void removeAll(ArrayList<String> strs1, String[] removeStr) {
        Iterator<String> iterator = strs1.iterator();
        while ((iterator.hasNext())) {
            String str = iterator.next();
            for (String remove : removeStr) {
                if (str.equals(remove)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
