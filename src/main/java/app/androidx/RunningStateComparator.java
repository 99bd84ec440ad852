/*
 * Sorts AppItems with enabled apps ahead of disabled ones and, among apps with the same enabled
 * state, running apps ahead of stopped ones. For example, an enabled stopped app against a
 * disabled running app gives -1, because the enabled state is checked first. Any exception, such
 * as one thrown on missing app info, is logged and the pair counts as equal.
 */
package app.androidx;

import java.util.Comparator;

public final class RunningStateComparator implements Comparator {
   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareByRunningState((AppItem)lhs, (AppItem)rhs);
   }

   public int compareByRunningState(AppItem lhs, AppItem rhs) {
      try {
         if(lhs.getAppInfo().isEnabled() && !rhs.getAppInfo().isEnabled()) {
            return -1;
         } else if(lhs.getAppInfo().isEnabled() == rhs.getAppInfo().isEnabled()) {
            if(lhs.getAppInfo().isRunning() && !rhs.getAppInfo().isRunning()) {
               return -1;
            } else {
               return lhs.getAppInfo().isRunning() == rhs.getAppInfo().isRunning()?0:1;
            }
         } else {
            return 1;
         }
      } catch (Exception e) {
         Logger2.logException(e);
         return 0;
      }
   }
}
