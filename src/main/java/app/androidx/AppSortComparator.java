/*
 * Orders RunningAppInfo objects by a small score. An app gets 10 points if it is eligible for
 * boost and 1 point if it uses less memory than the other app. Eligibility always outweighs
 * memory, so in ascending order eligible apps come after ineligible ones.
 */
package app.androidx;

import java.util.Comparator;

public final class AppSortComparator implements Comparator {
    @Override
    public int compare(final Object obj1, final Object obj2) {
        RunningAppInfo app1 = (RunningAppInfo) obj1;
        RunningAppInfo app2 = (RunningAppInfo) obj2;

        return compareApps(app1, app2);
    }

    public int compareApps(final RunningAppInfo app1, final RunningAppInfo app2) {
        int value1 = 0;
        int value2 = 0;
        int compare = 0;

        // 是可以加速的APP就+10
        if (BoostManager.getInstance().isEligibleForBoost(app1)) {
            value1 += 10;
        }

        if (BoostManager.getInstance().isEligibleForBoost(app2)) {
            value2 += 10;
        }

        // 使用的内存较小的一方+1
        if (app1.memory < app2.memory) {
            value1++;
        } else if (app1.memory > app2.memory) {
            value2++;
        }

        // For example, app1 is eligible and uses 200, and app2 is not eligible and uses 100. The
        // scores are 10 and 1, so the result is 1. With equal eligibility and equal memory the
        // result is 0.
        if (value1 < value2) {
            compare = -1;
        } else if (value1 > value2) {
            compare = 1;
        } else {
            compare = 0;
        }

        return compare;
    }
}
