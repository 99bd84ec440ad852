package app.androidx;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds the file browser's rows. pkgName and path hold the full path, label the modification
 * time, and ignored marks a folder.
 */
public final class FileEntries {

    /**
     * The entries of a folder, unsorted; an unreadable or missing folder gives an empty list.
     */
    public static ArrayList<CleanItemInfo> list(String dir) {
        ArrayList<CleanItemInfo> entries = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                entries.add(fromFile(file));
            }
        }
        return entries;
    }

    public static CleanItemInfo fromFile(File file) {
        CleanItemInfo entry = new CleanItemInfo();
        entry.name = file.getName();
        entry.pkgName = file.getAbsolutePath();
        entry.path = entry.pkgName;
        entry.ignored = file.isDirectory();
        entry.size = entry.ignored ? 0 : file.length();
        entry.label = DateUtils.formatTime(file.lastModified(), DateUtils.MINUTE_FORMAT);
        return entry;
    }
}
