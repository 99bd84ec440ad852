/*
 * Icons are looked up by key: a key ending in .apk is read from that archive file, any other key
 * as an installed package name. load stamps the view with its key and answers from the LRU cache,
 * or queues the lookup on one background thread. The icon is then cached and, back on the main
 * thread, shown only if the view still carries that key. init must run before getInstance returns
 * anything but null.
 */
package app.androidx;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads app icons off the main thread, by package name or by the path of an APK file, and caches
 * them while at least one registered screen is open. A view gets only the icon it last asked for.
 */
public final class ImageLoader2 {
    private static ImageLoader2 instance;

    private final PackageManager packageManager;
    /**
     * LruCache counts entries here, so at most 100 icons are kept.
     */
    private final LruCache<String, Drawable> cache = new LruCache<>(100);
    private final Set<Object> owners = new HashSet<>();
    /**
     * A single worker thread, so lookups run one at a time in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader2(Context context) {
        packageManager = context.getApplicationContext().getPackageManager();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ImageLoader2(context);
        }
    }

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /**
     * owners is a set, so registering the same screen twice needs only one unregister to remove
     * it.
     */
    public void register(Object owner) {
        owners.add(owner);
    }

    /**
     * The cache is dropped when the last registered screen goes.
     */
    public void unregister(Object owner) {
        owners.remove(owner);
        if (owners.isEmpty()) {
            cache.evictAll();
        }
    }

    public void loadIcon(String packageName, ImageView view) {
        load(packageName, view);
    }

    public void load(final String key, final ImageView view) {
        view.setTag(R.id.image_loader_key, key);
        Drawable cached = cache.get(key);
        if (cached != null) {
            view.setImageDrawable(cached);
            return;
        }
        // Clears the old icon so that a reused view doesn't keep showing another app's icon while
        // the lookup runs.
        view.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Drawable icon = loadDrawable(key);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The icon is cached even when the view has moved on to another key, so
                        // the next request for this key is answered at once.
                        cache.put(key, icon);
                        if (key.equals(view.getTag(R.id.image_loader_key))) {
                            view.setImageDrawable(icon);
                        }
                    }
                });
            }
        });
    }

    /**
     * A pending load no longer reaches this view.
     */
    public void cancel(ImageView view) {
        view.setTag(R.id.image_loader_key, null);
    }

    private Drawable loadDrawable(String key) {
        try {
            if (key.endsWith(".apk")) {
                PackageInfo info = packageManager.getPackageArchiveInfo(key, 0);
                if (info != null) {
                    ApplicationInfo appInfo = info.applicationInfo;
                    // Pointing both source paths at the archive lets the package manager read
                    // resources from a file that isn't installed.
                    appInfo.sourceDir = key;
                    appInfo.publicSourceDir = key;
                    return appInfo.loadIcon(packageManager);
                }
            } else {
                return packageManager.getApplicationIcon(key);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        // Reached after an exception or an unreadable archive, so the result is never null.
        return packageManager.getDefaultActivityIcon();
    }
}
