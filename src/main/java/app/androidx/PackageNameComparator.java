/*
 * Sorts AppItems by app name with String.compareTo, which is case-sensitive and orders by
 * character code, so "Zoo" comes before "apple". If either name is null the pair counts as equal.
 */
package app.androidx;

import java.util.Comparator;

public final class PackageNameComparator implements Comparator {
   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareByPackageName((AppItem)lhs, (AppItem)rhs);
   }

   public int compareByPackageName(AppItem lhs, AppItem rhs) {
      return lhs.getAppInfo().getAppName() != null && rhs.getAppInfo().getAppName() != null?lhs.getAppInfo().getAppName().compareTo(rhs.getAppInfo().getAppName()):0;
   }
}
