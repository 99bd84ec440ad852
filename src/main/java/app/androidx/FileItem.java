package app.androidx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One scanned file of a ScanGroup, or a section title in a group's display list. Files and titles
 * carry the same label: the day the file was last modified.
 */
public final class FileItem {
    private final File file;
    private final long time;
    private final long size;
    private final boolean title;
    private String label;
    private boolean selected;
    private boolean deleted;

    public FileItem(File file, long time) {
        this.file = file;
        this.time = time;
        this.size = file.length();
        this.title = false;
    }

    /**
     * A section title with the given label.
     */
    public FileItem(String label) {
        this.file = null;
        this.time = 0;
        this.size = 0;
        this.title = true;
        this.label = label;
    }

    /**
     * Computes the label from the modification time.
     */
    public void prepare() {
        label = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public File getFile() {
        return file;
    }

    public long getTime() {
        return time;
    }

    public long getSize() {
        return size;
    }

    public String getLabel() {
        return label;
    }

    public boolean isTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
