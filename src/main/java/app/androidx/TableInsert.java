package app.androidx;

import android.content.ContentValues;

/**
 * One row of values bound for a table, applied by DatabaseHelper's batch calls.
 */
public class TableInsert {

    private String mTable;
    private ContentValues mValues;

    public TableInsert(String table, ContentValues values) {
        mTable = table;
        mValues = values;
    }

    public String getTable() {
        return mTable;
    }

    public ContentValues getValues() {
        return mValues;
    }

    @Override
    public String toString() {
        return "mTable : " + mTable + " , mValues : " + mValues;
    }
}
