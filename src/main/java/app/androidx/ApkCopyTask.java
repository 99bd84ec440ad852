/*
 * Copies the APK of each listed app into the backup directory on a background thread, first to a
 * .temp file that is then renamed to .apk, and returns only the items whose copy succeeded. Each
 * step publishes its index, and the main thread uses it to show the app name, an "n / total" count
 * and the progress bar through weakly held views. setViews and setCallback need to be called
 * before the task runs, because the progress and result handlers use those fields directly.
 */
package app.androidx;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ApkCopyTask extends AsyncTask<List<AppItem>, Integer, List<AppItem>> {

    /**
     * List given to the constructor. The progress handlers index into it and size the bar from it,
     * while the copy loop walks params[0], so the two are expected to hold the same items in the
     * same order.
     */
    private List<AppItem> items;

    private WeakReference<TextView> titleView;

    private WeakReference<TextView> countView;

    private WeakReference<ProgressBar> progressBar;

    private Context context;

    private Callback callback;

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public ApkCopyTask(Context context, List<AppItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    protected List<AppItem> doInBackground(List<AppItem>... params) {
        return copyApks(params);
    }

    protected List<AppItem> copyApks(List<AppItem>... params) {
        List<AppItem> copied = new ArrayList<AppItem>();
        // Progress is published before each copy. With 3 items the count reads 0 / 3 while the
        // first is copying, and the final 3 / 3 comes from handleResult.
        for (int i = 0, size = params[0].size(); i < size; i++) {
            if (isCancelled()) {
                break;
            }
            publishProgress(i);

            if (params[0].isEmpty()) {
                return copied;
            }

            AppItem item;

            // An index that no longer exists in the list is logged and skipped rather than ending
            // the loop.
            try {
                item = params[0].get(i);
            } catch (Exception e) {
                Logger2.log(e);
                continue;
            }

            String source = FileUtils.getApkPath(context, item.getPackageName());

            File apk = new File(source);

            boolean result;

            // Writing under a .temp name first means a .apk in the backup directory only appears
            // after a complete copy.
            String tmp = ApkPaths.BACKUP_DIR + item.getPackageName() + ".temp";

            result = FileUtils.copyFile(source, tmp);

            String dest = ApkPaths.BACKUP_DIR + item.getPackageName() + ".apk";

            if (result) {
                // 复制完成后重命名
                FileUtils.renameFile(tmp, dest);
                copied.add(item);
            } else {
                // 删除临时文件
                FileUtils.delete(tmp);

                //判断空间是否足够
                StorageUtils.StorageInfo storageInfo = StorageUtils.getStorageInfo(context);
                // A failed copy ends the loop only when storage is unavailable or free space is
                // below the source APK's size. Any other failure moves on to the next item.
                if (!StorageUtils.isStorageAvailable() || storageInfo.availableSize < apk.length()) {
                    ToastUtil.showToast(context, ToastCode.ZTOAST_COMMON_INSUFFICIENT_STORAGE);
                    //提示空间不足
                    break;
                }
            }
        }
        return copied;
    }

    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so the callback is not told,
     * and handleCancelled does nothing.
     */
    @Override
    protected void onCancelled(List<AppItem> o) {
        handleCancelled(o);
    }

    protected void handleCancelled(List<AppItem> o) {
    }

    @Override
    protected void onPostExecute(List<AppItem> result) {
        handleResult(result);
    }

    protected void handleResult(List<AppItem> result) {
        super.onPostExecute(result);
        // The bar and count are set to the full total even when some copies failed or were
        // skipped. The callback receives only the successful items.
        progressBar.get().setProgress(items.size());
        countView.get().setText(items.size() + " / " + items.size());
        callback.onResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (items.isEmpty()) {
            return;
        }

        // 更新当前进度
        int position = values[0];
        int count = items.size();

        // Positions outside the constructor list are ignored, which also covers an empty list.
        if (position >= items.size()) {
            return;
        }
        String app = items.get(position).getAppInfo().getName();
        titleView.get().setText(app);
        countView.get().setText(position + " / " + count);
        progressBar.get().setProgress(position);
    }

    /**
     * Expects the title TextView, the count TextView and the ProgressBar in that order. The bar's
     * maximum is the item count, so every published index fits its range.
     */
    public void setViews(View... views) {
        this.titleView = new WeakReference<TextView>((TextView) views[0]);
        this.countView = new WeakReference<TextView>((TextView) views[1]);
        ProgressBar bar = (ProgressBar) views[2];
        if (bar != null) {
            bar.setMax(items.size());
            progressBar = new WeakReference<ProgressBar>(bar);
        }
    }

    public interface Callback {
        void onResult(List<AppItem> items);
    }

}
