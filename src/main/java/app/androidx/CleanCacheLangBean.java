/*
 * Plain holder for the localized text of one cache entry: an id, a numeric text id, a language, a
 * title and a description. The fields are package-private, so code in the package may fill them
 * directly. The getters and setters only read and write them, and toString lists all five.
 */
package app.androidx;

public final class CleanCacheLangBean {
    String mId;
    /**
     * Stored next to the literal title; nothing here resolves it to text.
     */
    int mTextId;
    String mLang;
    String mTitle;
    String mDescription;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setTextId(int textId) {
        mTextId = textId;
    }

    public int getTextId() {
        return mTextId;
    }

    public String getLang() {
        return mLang;
    }

    public void setLang(String lang) {
        mLang = lang;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("CleanCacheLangBean")
                .append(" [")
                .append("mId=").append(mId)
                .append(", ").append("mTextId=").append(mTextId)
                .append(", ").append("mLang=").append(mLang)
                .append(", ").append("mTitle=").append(mTitle)
                .append(", ").append("mDescription=").append(mDescription)
                .append("]")
                .toString();
    }
}
