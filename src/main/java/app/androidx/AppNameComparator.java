/*
 * Sorts AppItems alphabetically by their trimmed app names, using a Collator for the locale built
 * from the user.language and user.region system properties, with en and US as defaults.
 */
package app.androidx;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public final class AppNameComparator implements Comparator {
   String language = System.getProperty("user.language", "en");
   String region = System.getProperty("user.region", "US");

   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareByName((AppItem)lhs, (AppItem)rhs);
   }

   public int compareByName(AppItem lhs, AppItem rhs) {
      String lhsName = lhs.getAppInfo().getAppName().trim();
      String rhsName = rhs.getAppInfo().getAppName().trim();
      // A new Locale and Collator are built on every comparison; the result is reduced to -1, 0 or
      // 1.
      Locale currentLocale = new Locale(this.language, this.region);
      Collator collator = Collator.getInstance(currentLocale);
      if(collator.compare(lhsName, rhsName) < 0) {
         return -1;
      } else {
         return collator.compare(lhsName, rhsName) > 0?1:0;
      }

   }
}
