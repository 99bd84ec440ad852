package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.Arrays;

/**
 * Store over one DatabaseHelper that the subclass assigns. Every call holds the lock, and
 * failures are logged and reported through the return value instead of thrown.
 */
public abstract class BaseStore {
    protected DatabaseHelper dbHelper;
    protected final Object lock = new Object();

    public BaseStore(Context context) {
    }

    /**
     * True when at least one row changed.
     */
    public boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        synchronized (lock) {
            try {
                return dbHelper.update(table, values, whereClause, whereArgs) > 0;
            } catch (DataException e) {
                Logger2.log(e);
                return false;
            }
        }
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    public long insert(String table, ContentValues values) {
        synchronized (lock) {
            try {
                return dbHelper.insert(table, values);
            } catch (DataException e) {
                Logger2.log(e);
                return -1;
            }
        }
    }

    /**
     * Returns null when the query failed; otherwise the caller closes the cursor.
     */
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        synchronized (lock) {
            try {
                return dbHelper.query(table, columns, selection, selectionArgs, orderBy);
            } catch (Exception e) {
                Logger2.log(e);
                return null;
            }
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        synchronized (lock) {
            try {
                return dbHelper.delete(table, whereClause, whereArgs);
            } catch (DataException e) {
                Logger2.log(e);
                return 0;
            }
        }
    }

    public void insertBatch(TableInsert[] inserts) {
        synchronized (lock) {
            try {
                dbHelper.insertAll(Arrays.asList(inserts));
            } catch (DataException e) {
                Logger2.log(e);
            }
        }
    }
}
