/*
 * Plain holder pairing an ad id with one path. Its package-private fields can also be set directly
 * from inside the package, and toString prints both.
 */
package app.androidx;

public final class CleanAdPathBean {
    String mAdId;
    String mPath;

    public String getAdId() {
        return mAdId;
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanAdPathBean")
                .append(" [")
                .append("mAdId=").append(mAdId)
                .append(", ").append("mPath=").append(mPath)
                .append("]")
                .toString();
    }
}
