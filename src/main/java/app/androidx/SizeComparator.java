/*
 * Sorts sized items largest first; sizes 300 and 100 give -1, so the 300 item goes first.
 */
package app.androidx;

import java.util.Comparator;

public final class SizeComparator implements Comparator {
   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareBySize((SizedItem)lhs, (SizedItem)rhs);
   }

   public int compareBySize(SizedItem lhs, SizedItem rhs) {
      return lhs.getSize() > rhs.getSize()?-1:(lhs.getSize() < rhs.getSize()?1:0);
   }
}
