/*
 * Groups reach the callback in the order their tasks finish, not in the order the tasks are
 * listed, and types 1 and 2 are also kept in CacheStats and SmallAppStats. Only the latest scan's
 * subscription is held, and cancel disposes it. delete returns a Completable that touches no file
 * until it is subscribed.
 */
package app.androidx;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the eleven WeChat scan tasks, one per group type, in parallel on io and reports each group
 * on the main thread; deletes the files chosen for cleaning.
 */
public final class FileScanner {
    private Disposable disposable;

    public interface ScanCallback {
        void onScanned(ScanGroup group);
    }

    public void scan(ScanCallback callback) {
        // Getting the index inside fromCallable keeps that work on the io thread as well.
        disposable = Observable.fromCallable(WxMediaIndex::getInstance)
                .flatMap(index -> Observable.fromArray(index.createImageTask(), index.createVoiceTask(),
                        index.createVideoTask(), index.createDocumentTask(), index.createArchiveTask(),
                        index.createApkTask(), index.createOtherTask(), index.createFolderTask(),
                        index.createCacheTask(), index.createRecordTask(), index.createMiscTask()))
                .flatMap(task -> task.scan().subscribeOn(Schedulers.io()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(group -> {
                    if (group.getType() == 1) {
                        CacheStats.group = group;
                    } else if (group.getType() == 2) {
                        SmallAppStats.group = group;
                    }
                    callback.onScanned(group);
                }, Logger2::error);
    }

    /**
     * Deletes each file and marks its item deleted.
     */
    public Completable delete(List<FileItem> items) {
        // Runs on whatever scheduler the subscriber picks; nothing here moves it off the calling
        // thread.
        return Completable.fromAction(() -> {
            for (FileItem item : items) {
                // A file that is already gone also counts as deleted; a file that survives the
                // delete stays unmarked.
                if (item.getFile().delete() || !item.getFile().exists()) {
                    item.setDeleted(true);
                }
            }
        });
    }

    public void cancel() {
        if (disposable != null) {
            // Stops any further groups from reaching the callback.
            disposable.dispose();
        }
    }
}
