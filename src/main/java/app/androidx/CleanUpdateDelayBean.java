/*
 * Pairs a package name with a boxed time value, which is null until it is set. The class has plain
 * getters and setters and a readable toString.
 */
package app.androidx;

public final class CleanUpdateDelayBean {
    String pkgName;
    Long timePoint;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Long getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(Long timePoint) {
        this.timePoint = timePoint;
    }

    @Override
    public String toString() {
        return "CleanUpdateDelayBean [mPkgName=" + pkgName + ", mTimePoint=" + timePoint + "]";
    }
}
