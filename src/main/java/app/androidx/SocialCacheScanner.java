/*
 * Deep-scan task for one social app: scan measures each known cache folder of that app under the
 * external storage root and keeps a bean for each non-empty folder, with its listed children
 * counted as files or folders. cancel sets paused, which makes scan drop the folders still to
 * come. Both scan and clean end by calling the listener's onChildStopped; clean deletes each kept
 * folder and empties the list.
 */
package app.androidx;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deep-scan task of one social app: the cache folders it leaves on the shared storage.
 */
public final class SocialCacheScanner extends ScanTaskBase {
    private final SocialApp app;
    private final ScanListener listener;
    private final List<CleanDeepSubBean> items = new ArrayList<>();

    public SocialCacheScanner(SocialApp app, ScanListener listener) {
        this.app = app;
        this.listener = listener;
    }

    static String packageOf(SocialApp app) {
        switch (app) {
            case WHATSAPP:
                return "com.whatsapp";
            case FACEBOOK:
                return "com.facebook.katana";
            default:
                // Any app other than WhatsApp and Facebook falls to Twitter's package, and
                // foldersOf uses the same fallback.
                return "com.twitter.android";
        }
    }

    /**
     * Folders relative to the storage root.
     */
    static String[] foldersOf(SocialApp app) {
        switch (app) {
            case WHATSAPP:
                return new String[]{"WhatsApp/.Shared", "WhatsApp/.trash", "WhatsApp/Media/.Statuses"};
            case FACEBOOK:
                return new String[]{"com.facebook.katana/fb_temp", "Facebook/.cache"};
            default:
                return new String[]{"Twitter/.cache"};
        }
    }

    public List<CleanDeepSubBean> getItems() {
        return items;
    }

    @Override
    public void scan() {
        // running stays true only while the loop runs and is reset before the listener is told.
        running = true;
        // Clearing first means a repeated scan reports only what it finds this time.
        items.clear();
        File root = Environment.getExternalStorageDirectory();
        for (String folder : foldersOf(app)) {
            File dir = new File(root, folder);
            long size = FileUtils.sizeOf(dir);
            // Missing or empty folders make no bean; once paused, a folder is still measured but
            // dropped.
            if (size <= 0 || paused) {
                continue;
            }
            CleanDeepSubBean bean = new CleanDeepSubBean();
            bean.setPackageName(packageOf(app));
            bean.setPath(dir.getPath());
            bean.setTitle(folder);
            bean.setSize(size);
            for (File child : FileUtils.listFiles(dir.getPath())) {
                bean.addChild(child.getPath());
                if (child.isDirectory()) {
                    bean.setFolderCount(bean.getFolderCount() + 1);
                } else {
                    bean.setFileCount(bean.getFileCount() + 1);
                }
            }
            items.add(bean);
        }
        // The app is marked done even when the scan was cancelled part way.
        app.setDone(true);
        running = false;
        listener.onChildStopped(this);
    }

    @Override
    public boolean hasItems() {
        return !items.isEmpty();
    }

    @Override
    public void cancel() {
        paused = true;
    }

    @Override
    public void clean() {
        for (CleanDeepSubBean bean : items) {
            FileUtils.delete(bean.getPath());
        }
        // Clearing after deletion makes hasItems false, so a second clean deletes nothing.
        items.clear();
        listener.onChildStopped(this);
    }
}
