/*
 * Wraps one BroadcastReceiver that turns package install, removal, replacement, restart, change
 * and data-clear broadcasts into calls on a single PackageListener. Callers set the listener, call
 * register with a Context, and later call unregister with the same Context. Events that arrive
 * while no listener is set are dropped.
 */
package app.androidx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public final class PackageEventReceiver {
    private static final String TAG = "PackageEventReceiver";
    private PackageListener listener;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch gets the package name by stripping the package: prefix from the intent
            // data, so package:a.b becomes a.b, and it skips empty names.
            String action = intent.getAction();
            // ADDED and REMOVED reach the listener only when EXTRA_REPLACING is false. An update
            // sends REMOVED and ADDED with replacing set to true, followed by REPLACED, so the
            // listener sees it only as onPackageReplaced.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                String packageName = intent.getDataString().replace("package:", "");
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

                if (!TextUtils.isEmpty(packageName) && !replacing && listener != null) {
                    listener.onPackageAdded(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                String packageName = intent.getDataString().replace("package:", "");
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

                if (!TextUtils.isEmpty(packageName) && !replacing && listener != null) {
                    listener.onPackageRemoved(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
                String packageName = intent.getDataString().replace("package:", "");
                boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

                if (!TextUtils.isEmpty(packageName) && replacing && listener != null) {
                    listener.onPackageReplaced(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
                String packageName = intent.getDataString().replace("package:", "");

                if (!TextUtils.isEmpty(packageName) && listener != null) {
                    listener.onPackageRestarted(packageName);
                }
            } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                String packageName = intent.getDataString().replace("package:", "");

                if (!TextUtils.isEmpty(packageName) && listener != null) {
                    listener.onPackageChanged(packageName);
                }
            } else if (action.equals(Intent.ACTION_PACKAGE_DATA_CLEARED)) {
                String packageName = intent.getDataString().replace("package:", "");

                if (!TextUtils.isEmpty(packageName) && listener != null) {
                    listener.onPackageDataCleared(packageName);
                }
            }
        }
    };

    /**
     * Register PackageReceiver
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of these actions.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Unregister PackageReceiver
     */
    public void unregister(Context context) {
        // Throws IllegalArgumentException if the receiver is not registered on this Context at the
        // time of the call.
        context.unregisterReceiver(receiver);
    }

    /**
     * 设置应用安装的监听器
     */
    public void setListener(PackageListener listener) {
        // Replaces any earlier listener. Passing null stops callbacks while the receiver stays
        // registered.
        this.listener = listener;
    }

    /**
     * Each callback gets the bare package name on the thread that delivers the broadcast, which is
     * the main thread because register passes no handler.
     */
    public interface PackageListener {
        /**
         * 首次安装
         */
        void onPackageAdded(String packageName);

        /**
         * 应用卸载
         */
        void onPackageRemoved(String packageName);

        /**
         * 替换安装
         */
        void onPackageReplaced(String packageName);

        /**
         * 应用重启
         */
        void onPackageRestarted(String packageName);

        /**
         * 应用变更
         */
        void onPackageChanged(String packageName);

        /**
         * 清除数据
         */
        void onPackageDataCleared(String packageName);
    }
}
