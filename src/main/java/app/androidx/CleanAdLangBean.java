/*
 * Plain holder tying an ad id to a language code and the title in that language. Its fields are
 * package-private, so code in this package may set them without the setters; toString lists all
 * three.
 */
package app.androidx;

public final class CleanAdLangBean {
    String mAdId;
    String mLangCode;
    String mTitle;

    public String getAdId() {
        return mAdId;
    }

    public void setAdId(String adId) {
        mAdId = adId;
    }

    public String getLangCode() {
        return mLangCode;
    }

    public void setLangCode(String langCode) {
        mLangCode = langCode;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanAdLangBean")
                .append(" [")
                .append("mAdId=").append(mAdId)
                .append(", ").append("mLangCode=").append(mLangCode)
                .append(", ").append("mTitle=").append(mTitle)
                .append("]")
                .toString();
    }
}
