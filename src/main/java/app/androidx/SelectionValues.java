/*
 * A TableInsert that also carries a where clause and its arguments, which AntiPeepDao.insertAll
 * builds and hands to database.update.
 */
package app.androidx;

import android.content.ContentValues;

public final class SelectionValues extends TableInsert {

    private String mSelection;
    private String[] mSelectionArgs;

    public SelectionValues(String table, ContentValues values, String selection, String[] selectionArgs) {
        super(table, values);
        mSelection = selection;
        mSelectionArgs = selectionArgs;
    }

    public SelectionValues(String table, ContentValues values, String selection) {
        // Arguments are null here, so the selection must contain no ? placeholders.
        this(table, values, selection, null);
    }

    public String getSelection() {
        return mSelection;
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs;
    }

    @Override
    public String toString() {
        // The selection arguments are left out of the text.
        return super.toString() + " , mSelection : " + mSelection;
    }
}
