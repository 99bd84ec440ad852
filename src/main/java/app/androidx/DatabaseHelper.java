/*
 * Gives subclasses insert, update, delete and exec helpers that open the writable database on each
 * call and rethrow any failure as a checked DataException. The query helpers read from the
 * readable database and let exceptions pass through. Schema creation and upgrade are left to
 * subclasses, with UpgradeHelper holding a Context for the steps between versions.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * SQLiteOpenHelper whose writes report failures as DataException. Batch writes run in one
 * transaction, so a failing row rolls the whole batch back.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * False when the opened file is unusable, so that the subclass rebuilds it.
     */
    protected boolean valid = true;
    /**
     * Set by the subclass once onCreate has built every table.
     */
    protected boolean created = false;

    public DatabaseHelper(Context context, String name, int version) {
        // The null argument selects the default cursor factory.
        super(context, name, null, version);
    }

    public long insert(String table, ContentValues values) throws DataException {
        try {
            // insertOrThrow, unlike insert, throws on a constraint failure instead of returning
            // -1, so that case also becomes a DataException.
            return getWritableDatabase().insertOrThrow(table, null, values);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) throws DataException {
        try {
            // Returns the number of rows removed; a null whereClause removes every row.
            return getWritableDatabase().delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) throws DataException {
        try {
            return getWritableDatabase().update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    /**
     * Applies each SelectionValues to the rows its selection matches; a plain TableInsert updates
     * every row of its table.
     */
    public void update(List<? extends TableInsert> updates) throws DataException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (TableInsert update : updates) {
                if (update instanceof SelectionValues) {
                    SelectionValues selection = (SelectionValues) update;
                    db.update(update.getTable(), update.getValues(), selection.getSelection(), selection.getSelectionArgs());
                } else {
                    db.update(update.getTable(), update.getValues(), null, null);
                }
            }
            // Reached only after every row succeeded; without it endTransaction rolls back all the
            // updates.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DataException(e);
        } finally {
            // Runs on success and failure alike, committing or rolling back and releasing the lock
            // taken by beginTransaction.
            db.endTransaction();
        }
    }

    public void insertAll(List<? extends TableInsert> inserts) throws DataException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (TableInsert insert : inserts) {
                // insertOrThrow makes a failing row throw, so the catch below rolls the batch back
                // instead of skipping that row.
                db.insertOrThrow(insert.getTable(), null, insert.getValues());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DataException(e);
        } finally {
            db.endTransaction();
        }
    }

    public void execSQL(String sql) throws DataException {
        try {
            // The statement must not return rows; SQL that returns results belongs in rawQuery.
            getWritableDatabase().execSQL(sql);
        } catch (Exception e) {
            throw new DataException(e);
        }
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        // Passes no GROUP BY or HAVING clause.
        return query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // Unlike the writes, failures here are not wrapped, and the caller owns the returned
        // Cursor and must close it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /**
     * Runs the steps that take an existing database from one version to a later one.
     */
    public abstract static class UpgradeHelper {
        protected final Context context;

        public UpgradeHelper(Context context) {
            this.context = context;
        }

        /**
         * Runs against the database being opened, from oldVersion to newVersion; the boolean
         * reports whether the steps succeeded.
         */
        public abstract boolean onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
