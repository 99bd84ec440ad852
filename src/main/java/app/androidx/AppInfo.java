/*
 * Holds an installed app's package name, label, component and two boolean flags in public fields.
 */
package app.androidx;

import android.content.ComponentName;

public class AppInfo {
    public String packageName;
    public String label;
    public ComponentName componentName;
    public boolean enabled;
    public boolean sysApp;
}
