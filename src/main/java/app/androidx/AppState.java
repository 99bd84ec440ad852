/*
 * Plain holder for one package's priority, last-used time, importance, and system and locked
 * flags, with no logic beyond getters and setters.
 */
package app.androidx;

public final class AppState {
    private String packageName;
    private int priority;
    /**
     * Stored exactly as given; no unit or range is applied or checked.
     */
    private long lastUsedTime;
    private int importance;
    private boolean systemApp = false;
    private boolean locked = false;

    public AppState() {
    }

    /**
     * Both flags start false here and in the no-argument constructor; only their setters change
     * them.
     */
    public AppState(String packageName, int priority, long lastUsedTime, int importance) {
        this.packageName = packageName;
        this.priority = priority;
        this.lastUsedTime = lastUsedTime;
        this.importance = importance;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getLastUsedTime() {
        return this.lastUsedTime;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public int getImportance() {
        return this.importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public boolean isSystemApp() {
        return this.systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
