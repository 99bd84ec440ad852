/*
 * Wraps one launcher activity found through PackageManager as a list entry: the constructor copies
 * its package and class names, loads its label and icon, and builds the matching ComponentName. A
 * mutable selection flag and a size value ride along with it, and the app-list code fills in the
 * size later. Equality and hashing use only the label, package and class name.
 */
package app.androidx;

import androidx.annotation.NonNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class AppInfo2 {

    private String label;
    private String packageName;
    private String className;
    private Drawable icon;
    private ComponentName component;
    private long cacheSize;
    private boolean selected;

    /**
     * Label and icon are loaded eagerly through the manager here, so building many entries does
     * all that PackageManager work up front.
     */
    public AppInfo2(PackageManager manager, @NonNull ResolveInfo info) {
        this.packageName = info.activityInfo.applicationInfo.packageName;
        this.className = info.activityInfo.name;
        this.icon = info.loadIcon(manager);
        this.label = info.loadLabel(manager).toString();
        this.component = new ComponentName(this.packageName, this.className);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public Drawable getIcon() {
        return icon;
    }

    public ComponentName getComponent() {
        return this.component;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    @Override
    public String toString() {
        return "BaseAppInfo{" +
                "mTitle='" + label + '\'' +
                ", mPackName='" + packageName + '\'' +
                ", mClzName='" + className + '\'' +
                ", mIcon=" + icon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppInfo2 appInfo = (AppInfo2) o;
        // Icon, size and selection are left out, so changing the selection or size never changes
        // equality or the hash of an entry already stored in a set.
        return Objects.equals(label, appInfo.label) &&
                Objects.equals(packageName, appInfo.packageName) &&
                Objects.equals(className, appInfo.className);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, packageName, className);
    }
}
