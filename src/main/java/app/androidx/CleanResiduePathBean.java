package app.androidx;

/**
 * Plain holder that links a path id and package name to one path. The fields are package-private,
 * so code in the same package can set them directly.
 */
public final class CleanResiduePathBean {
    String pathId;
    String pkgName;
    String path;

    /**
     * @return the pathId
     */
    public String getPathId() {
        return pathId;
    }

    /**
     * @param pathId
     *            the pathId to set
     */
    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    /**
     * @return the pkgName
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * @param pkgName
     *            the pkgName to set
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * @return the path
     */
    public String getPath() {
        return path;
    }

    /**
     * @param path
     *            the path to set
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The labels carry an m prefix that the field names lack.
     */
    @Override
    public String toString() {
        return new StringBuilder("CleanResiduePathBean [mPathId=")
                .append(pathId)
                .append(", mPkgName=")
                .append(pkgName)
                .append(", mPath=")
                .append(path)
                .append("]")
                .toString();
    }

}
