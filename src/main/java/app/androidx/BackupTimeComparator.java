/*
 * Sorts AppItems by the last-used time of their backup state in ascending order, so older backups
 * come first.
 */
package app.androidx;

import java.util.Comparator;

public final class BackupTimeComparator implements Comparator {
   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareByBackupTime((AppItem)lhs, (AppItem)rhs);
   }

   public int compareByBackupTime(AppItem lhs, AppItem rhs) {
      AppState lhsState = lhs.getBackup();
      AppState rhsState = rhs.getBackup();
      // An item without a backup counts as time 0 and sorts ahead of any backed-up item; times 5
      // and 9 give -1.
      long lhsTime = lhsState != null?lhsState.getLastUsedTime():0L;
      long rhsTime = rhsState != null?rhsState.getLastUsedTime():0L;
      return lhsTime < rhsTime?-1:(lhsTime > rhsTime?1:0);
   }
}
