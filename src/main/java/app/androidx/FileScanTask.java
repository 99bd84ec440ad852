/*
 * Walks a set of paths on subscription and collects the files the subclass's accept admits into
 * one ScanGroup, whose type comes from getType. scan builds an Observable that emits that same
 * ScanGroup repeatedly. While scanDir recurses it sends throttled progress updates. It then sends
 * one final emission, with files sorted newest first and the total size, and completes. totalSize
 * lives on the task and is reset at each run.
 */
package app.androidx;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import androidx.annotation.NonNull;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 文件扫描任务抽象基类
 * <p>
 * 子类可通过扩展 {@link #accept(String)} 实现不同类型的扫描规则。
 * </p>
 */
public abstract class FileScanTask {
    /**
     * Public and static, so the 250 ms throttle is shared by all tasks: an update sent by one
     * delays updates from the others.
     */
    public static long lastNotifyTime;
    private static final int NOTIFY_INTERVAL_MS = 250;
    /**
     * 要扫描的路径列表，可为文件夹或以 *.ext 结尾的文件表达式
     */
    @NonNull
    private List<String> paths;
    /**
     * 扫描任务绑定的进度组对象
     */
    private final ScanGroup progress;
    private long totalSize;

    /**
     * 创建文件扫描任务。
     *
     * @param paths 要扫描的路径列表
     */
    public FileScanTask(@NonNull List<String> paths) {
        this.paths = paths;
        // getType is called from this constructor, so a subclass's implementation runs before that
        // subclass's own fields are set.
        progress = new ScanGroup(getType());
    }

    /**
     * 返回当前任务对应的可观察对象，并执行扫描流程
     *
     * @return 可观察对象
     */

    public Observable<ScanGroup> scan() {

        return Observable.create((ObservableEmitter<ScanGroup> emitter) -> {
            // With no paths the ScanGroup is completed at once with size 0 and state 2, and no
            // walk takes place.
            if (this.paths.isEmpty()) {
                progress.setTotalSize(0L);
                progress.setState(2);
                emitter.onNext(progress);
                emitter.onComplete();
                return;
            }
            progress.setState(1);
            totalSize = 0L;
            List<FileItem> collector = new ArrayList<>();
            for (String p : this.paths) {
                // Null and empty entries are skipped.
                if (p != null && !TextUtils.isEmpty(p)) {
                    scanDir(p, collector, emitter);
                }
            }
            // Sorted newest first by getTime; a null on either side returns -1.
            Collections.sort(collector, (a, b) -> {
                if (a == null || b == null) return -1;
                long d = a.getTime() - b.getTime();
                if (d > 0) return -1;
                if (d == 0) return 0;
                return 1;
            });
            for (FileItem item : collector) {
                // prepare runs on every collected item after sorting and before the final
                // emission.
                item.prepare();
            }
            progress.setTotalSize(totalSize);
            progress.setFiles(collector);
            progress.setState(2);
            emitter.onNext(progress);
            emitter.onComplete();
        });
    }

    private void scanDir(@NonNull String directory, @NonNull List<FileItem> result, @NonNull ObservableEmitter<ScanGroup> emitter) {
        // Checked on entry to every folder, so disposing the subscription stops the walk at the
        // next folder.
        if (emitter.isDisposed()) {
            return;
        }

        File[] subfiles;
        if (directory.contains("/*.")) {
            File f = new File(directory);
            File parentDir = f.getParentFile();
            final String suffix = f.getName().substring(1).toLowerCase(); // .jpg
            if (parentDir.exists() && parentDir.isDirectory()) {
                subfiles = parentDir.listFiles((dir, filename) -> filename.toLowerCase().endsWith(suffix));
            } else {
                subfiles = null;
            }
        } else {
            File f = new File(directory);
            subfiles = f.listFiles();
        }

        // listFiles gives null for missing or unreadable folders, which are skipped.
        if (subfiles == null) return;

        for (File file : subfiles) {
            if (file.isDirectory()) {
                scanDir(file.getAbsolutePath(), result, emitter);
            } else {
                String fileAbsolutePath = file.getAbsolutePath();
                String fileName = file.getName();
                // Files found through a pattern still have to pass accept.
                if (accept(fileName)) {
                    FileItem fi = new FileItem(file, file.lastModified());
                    result.add(fi);
                    // totalSize lives on the task and is reset at the start of each scan().
                    totalSize += file.length();
                    // Progress with the running size and current file path is emitted at most once
                    // per 250 ms.
                    if (System.currentTimeMillis() - lastNotifyTime > NOTIFY_INTERVAL_MS) {
                        progress.setTotalSize(totalSize);
                        progress.setScanPath(fileAbsolutePath);
                        emitter.onNext(progress);
                        lastNotifyTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * 返回当前任务对应的文件类型
     */
    protected abstract int getType();

    /**
     * 判断给定文件名是否应被接受纳入扫描结果
     *
     * @param filename 文件名
     * @return true 表示接受，false 表示忽略
     */
    protected abstract boolean accept(String filename);

    /**
     * 是否为扁平目录结构，默认 false
     */
    protected boolean isFlat() {
        return false;
    }
}
