package app.androidx;

/**
 * Plain holder that links a path id and package name to a language code and an app name. The
 * fields are package-private, so code in the same package can set them without the setters.
 */
public final class CleanResidueLangBean {
    String pathId;
    String pkgName;
    String langCode;
    String appName;

    /**
     * @return the pathId
     */
    public String getPathId() {
        return pathId;
    }

    /**
     * @param pathId the pathId to set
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
     * @param pkgName the pkgName to set
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * @return the langCode
     */
    public String getLangCode() {
        return langCode;
    }

    /**
     * @param langCode the langCode to set
     */
    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    /**
     * @return the appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName the appName to set
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The labels carry an m prefix that the field names lack. Null fields print as "null".
     */
    @Override
    public String toString() {
        return new StringBuilder("CleanResidueLangBean [mPathId=")
                .append(pathId)
                .append(", mPkgName=")
                .append(pkgName)
                .append(", mLangCode=")
                .append(langCode)
                .append(", mAppName=")
                .append(appName)
                .append("]")
                .toString();
    }


}
