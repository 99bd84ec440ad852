/*
 * Lists the kinds of file the app tells apart, each tied to the string resource of its display
 * name.
 */
package app.androidx;

import com.alterel.phone.memory.booster.cleaner.R;

/**
 * Kinds of files, told apart by extension in FileExtensions.
 */
public enum FileCategory {
    IMAGE(R.string.filecategory_image),
    VIDEO(R.string.filecategory_video),
    MUSIC(R.string.filecategory_music),
    DOCUMENT(R.string.filecategory_document),
    APK(R.string.filecategory_apk),
    COMPRESSION(R.string.filecategory_compression),
    /**
     * OTHER is the fallback for any file whose kind is not recognised.
     */
    OTHER(R.string.filecategory_other);

    private final int nameRes;

    FileCategory(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getNameRes() {
        return nameRes;
    }
}
