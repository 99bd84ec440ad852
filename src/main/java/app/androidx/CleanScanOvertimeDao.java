/*
 * Records paths in clean_scan_overtime_table and answers whether a path is already there.
 * insertPath does not check containsPath first, so a caller wanting one row per path must call
 * containsPath before inserting.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public final class CleanScanOvertimeDao {
    private DatabaseHelper database;

    public CleanScanOvertimeDao(Context context, DatabaseHelper db) {
        database = db;
    }

    public boolean containsPath(String path) {
        boolean containsPath = false;
        Cursor cursor = null;
        try {
            cursor = database.query("clean_scan_overtime_table", null,
                    "path" + "=?", new String[]{path}, null);
            // Any matching row counts, and a failed query is logged and reports false.
            if (null != cursor && cursor.getCount() > 0) {
                containsPath = true;
            }
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return containsPath;
    }

    public void insertPath(String path) {
        ContentValues values = new ContentValues();
        values.put("path", path);

        try {
            // Insert errors are logged, not thrown.
            database.insert("clean_scan_overtime_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

}
