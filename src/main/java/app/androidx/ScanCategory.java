/*
 * An enum of three scan categories. Each carries a mutable package name and a timestamp, and
 * tryThrottle uses that timestamp to rate-limit work separately for each category.
 */
package app.androidx;

public enum ScanCategory {
    SDCard, Residue, SysCache;

    private String packageName;
    private long timestamp;

    @SuppressWarnings("all")
    ScanCategory() {
        timestamp = 0L;
    }

    public void setPackageName(String pn) {
        packageName = pn;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 50ms节流 Throttling
     *
     * @return true表示距上次超过50ms并更新时间戳，否则返回false
     */
    public boolean tryThrottle() {
        boolean scan;
        long now = System.currentTimeMillis();
        // More than 50 ms must pass, strictly. With timestamp 1000, a call at 1050 returns false
        // and keeps 1000, while a call at 1051 returns true and stores 1051. The first call
        // returns true because the timestamp starts at 0.
        scan = now - timestamp > 50;
        if (scan) {
            timestamp = now;
        }
        return scan;
    }


}
