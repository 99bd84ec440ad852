/*
 * Builds one ignore entry from the cursor's current row, choosing the entry class by the row's
 * type column.
 */
package app.androidx;

import android.database.Cursor;

/**
 * Reads the current row of clean_ignore_table into the entry kind its type names.
 */
public final class BatterySchema {

    public static IgnoreEntryBase fromCursor(Cursor cursor) {
        // Reads the row the cursor is on now, so the caller must have moved it to a valid row
        // first.
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String key1 = cursor.getString(cursor.getColumnIndex("key_1"));
        switch (cursor.getInt(cursor.getColumnIndex("type"))) {
            case CpuRecord.TYPE:
                return new CpuRecord(title, key1);
            case IgnorePair.TYPE:
                // Only the pair type also reads sub_title and key_2.
                return new IgnorePair(title, cursor.getString(cursor.getColumnIndex("sub_title")),
                        key1, cursor.getString(cursor.getColumnIndex("key_2")));
            case IgnoreEntry.TYPE:
                return new IgnoreEntry(title, key1);
            // Any type not matched above becomes a BatteryRecord.
            default:
                return new BatteryRecord(title, key1);
        }
    }
}
