package app.androidx;

/**
 * One row of anti_peep_table: a file, the package it belongs to and its creation time.
 */
public final class PeepRecord {
    private String pkgName;
    private long createTime;
    private String filePath;

    public PeepRecord(String pkgName, long createTime, String filePath) {
        this.pkgName = pkgName;
        this.createTime = createTime;
        this.filePath = filePath;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFilePath() {
        return filePath;
    }
}
