/*
 * Scans a directory for APK files on a background thread and hands the parsed entries to a
 * listener on the main thread. Each file in the directory given as params[0] gets a fresh ApkEntry
 * filled by ApkUtil.parseApk, and is kept only when parsing returns true. A directory that does
 * not exist yields an empty list.
 */
package app.androidx;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描apk
 */
public final class AppScanTask extends AsyncTask<String, Void, List<ApkEntry>> {

    private ResultListener listener;

    private Context context;

    public AppScanTask(Context context) {
        this.context = context;
    }

    @Override
    protected List<ApkEntry> doInBackground(String... params) {
        return scanApps(params);
    }

    protected List<ApkEntry> scanApps(String... params) {

        List<ApkEntry> apks = new ArrayList<ApkEntry>();

        if (FileUtils.exists(params[0])) {
            File[] targetFiles = FileUtils.listFiles(params[0]);
            for (File targetFile : targetFiles) {
                ApkEntry entry = new ApkEntry();
                String source = targetFile.getPath();
                if (ApkUtil.parseApk(context, source, targetFile, entry)) {
                    apks.add(entry);
                }
            }
        }

        return apks;
    }

    @Override
    protected void onPostExecute(List<ApkEntry> result) {
        deliverResult(result);
    }

    /**
     * With no listener set, the result is dropped.
     */
    protected void deliverResult(List<ApkEntry> result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * 设置回调
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(List<ApkEntry> result);
    }
}
