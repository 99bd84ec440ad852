/*
 * Keeps the clean-ignore list in clean_ignore_table, where a numeric type column tells apart the
 * kinds of entry written by the four insert methods. Most inserts write type, title and key_1,
 * while insertPair also writes sub_title and key_2. Loading goes through queryByType, which maps
 * every row with BatterySchema.fromCursor. Removal mostly deletes by key_1 and type through
 * removeByKeyAndType, while removePair matches key_1 and key_2. Every database error is caught and
 * logged.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class CleanIgnoreDao {
    private DatabaseHelper database;

    /**
     * The Context argument is not kept; only the helper is stored.
     */
    public CleanIgnoreDao(Context context, DatabaseHelper db) {
        database = db;
    }

    public void insertItem(CpuRecord cpuRecord) {
        ContentValues values = new ContentValues();
        values.put("type", cpuRecord.getType());
        values.put("title", cpuRecord.getTitle());
        values.put("key_1", cpuRecord.getKey1());

        try {
            database.insert("clean_ignore_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**
     * This is the only insert that stores key_2, which removePair later relies on to find the row.
     */
    public void insertPair(IgnorePair pair) {
        ContentValues values = new ContentValues();
        values.put("type", pair.getType());
        values.put("title", pair.getTitle());
        values.put("sub_title", pair.getSubTitle());
        values.put("key_1", pair.getKey1());
        values.put("key_2", pair.getKey2());

        try {
            database.insert("clean_ignore_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    public void insertEntry(IgnoreEntry entry) {
        ContentValues values = new ContentValues();
        values.put("type", entry.getType());
        values.put("title", entry.getTitle());
        values.put("key_1", entry.getKey1());

        try {
            database.insert("clean_ignore_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    public void insertRecord(BatteryRecord record) {
        ContentValues values = new ContentValues();
        values.put("type", record.getType());
        values.put("title", record.getTitle());
        values.put("key_1", record.getKey1());

        try {
            database.insert("clean_ignore_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**
     * Each loader passes its own literal type to queryByType; for example, loadType3 returns the
     * type 3 rows.
     */
    public List<IgnoreEntryBase> loadType1() {
        return queryByType(1);
    }

    public List<IgnoreEntryBase> loadType2() {
        return queryByType(2);
    }

    public List<IgnoreEntryBase> loadType3() {
        return queryByType(3);
    }

    public List<IgnoreEntryBase> loadType4() {
        return queryByType(4);
    }

    private ArrayList<IgnoreEntryBase> queryByType(int type) {
        ArrayList<IgnoreEntryBase> list = new ArrayList<IgnoreEntryBase>();
        Cursor cursor = null;
        try {
            cursor = database.query("clean_ignore_table", null,
                    "type" + "=?", new String[]{type + ""}, "_id" + " DESC");
            if (cursor.moveToFirst()) {
                IgnoreEntryBase schema;
                do {
                    // Every type is read with the same mapper, so all kinds of entry come back as
                    // IgnoreEntryBase.
                    schema = BatterySchema.fromCursor(cursor);
                    list.add(schema);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger2.log(e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

    public void removeItem(CpuRecord cpuRecord) {
        removeByKeyAndType(cpuRecord.getKey1(), cpuRecord.getType());
    }

    public void removePair(IgnorePair pair) {
        // There is no type condition here, so any row with both keys is deleted whatever its type.
        try {
            database.delete("clean_ignore_table",
                    "key_1" + "=? and " +
                            "key_2" + "=?",
                    new String[]{pair.getKey1(), pair.getKey2()});
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**
     * Fixed to type 2, the same value loadType2 reads.
     */
    public void removeType2ByKey(String key) {
        removeByKeyAndType(key, 2);
    }

    public void removeEntry(IgnoreEntry entry) {
        removeByKeyAndType(entry.getKey1(), entry.getType());
    }

    public void removeRecord(BatteryRecord record) {
        removeByKeyAndType(record.getKey1(), record.getType());
    }

    /**
     * Deletes the rows of one type with the given key_1, so rows of other kinds with that key stay.
     */
    private void removeByKeyAndType(String key, int type) {
        try {
            database.delete("clean_ignore_table",
                    "key_1" + "=? and " +
                            "type" + "=?",
                    new String[]{key, String.valueOf(type)});
        } catch (DataException e) {
            Logger2.log(e);
        }
    }
}
