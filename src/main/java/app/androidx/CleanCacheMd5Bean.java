/*
 * Plain holder pairing a batch number with one MD5 string. Its fields are package-private, and
 * toString prints both.
 */
package app.androidx;

public final class CleanCacheMd5Bean {
    int mBatchId;
    String mMd5;

    public int getBatchId() {
        return mBatchId;
    }

    public void setBatchId(int batchId) {
        mBatchId = batchId;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String md5) {
        mMd5 = md5;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanCachMd5Bean")
                .append(" [")
                .append("mBatchId=").append(mBatchId)
                .append(", ").append("mMd5=").append(mMd5)
                .append("]")
                .toString();
    }
}
