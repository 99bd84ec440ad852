package app.androidx;

/**
 * One .apk file found by AppScanTask, filled in by ApkUtil.parseApk. The tick of the list and the
 * selection of the screen read the same checked flag.
 */
public final class ApkEntry {
    String path;
    String name;
    String packageName;
    String versionName;
    int versionCode;
    long size;
    private boolean installed;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getSize() {
        return size;
    }

    public String getSizeText() {
        return FileSizeFormatter.formatSize(size).toDisplayString();
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
