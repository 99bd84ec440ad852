package app.androidx;

import android.database.Cursor;

/**
 * Reads the current row of anti_peep_table; the stored file name is decoded back to its path.
 */
public final class AntiPeepSchema {

    public static PeepRecord fromCursor(Cursor cursor) {
        return new PeepRecord(cursor.getString(cursor.getColumnIndex("pkg_name")),
                cursor.getLong(cursor.getColumnIndex("create_time")),
                FileUtils.decodeFileName(cursor.getString(cursor.getColumnIndex("file_name"))));
    }
}
