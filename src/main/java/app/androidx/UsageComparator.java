/*
 * Sorts AppItems by first install time with the newest first; times 200 and 100 give -1.
 */
package app.androidx;

import java.util.Comparator;

public final class UsageComparator implements Comparator {
   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareByUsage((AppItem)lhs, (AppItem)rhs);
   }

   public int compareByUsage(AppItem lhs, AppItem rhs) {
      return lhs.getAppInfo().getFirstInstallTime() > rhs.getAppInfo().getFirstInstallTime()?-1:(lhs.getAppInfo().getFirstInstallTime() < rhs.getAppInfo().getFirstInstallTime()?1:0);
   }
}
