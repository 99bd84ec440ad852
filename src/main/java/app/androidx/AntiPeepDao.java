/*
 * Stores peep records in anti_peep_table through the DatabaseHelper given at construction, writing
 * each file path through FileUtils.encodeFileName. Every write catches DataException and only logs
 * it, so callers get no sign of failure. insert and insertAll must encode paths the same way,
 * since insertAll finds rows by the encoded name. reconcile reads the whole table first and then
 * filters the caller's list in place, so the list passed in is changed.
 */
package app.androidx;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AntiPeepDao {
    private DatabaseHelper database;

    public AntiPeepDao(DatabaseHelper db) {
        database = db;
    }

    public void insert(PeepRecord record) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", record.getPkgName());
        values.put("create_time", record.getCreateTime());
        // The column holds the encoded path, and insertAll looks rows up with the same encoding,
        // so changing the encoding on one side alone stops updates from matching.
        values.put("file_name", FileUtils.encodeFileName(record.getFilePath()));
        try {
            database.insert("anti_peep_table", values);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**clean all item(clear table)
     */
    public void clear() {
        try {
            // A null where clause with null arguments deletes every row.
            database.delete("anti_peep_table", null, null);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**
     * Updates the create time of the rows whose file name matches each record.
     */
    public void insertAll(List<PeepRecord> recordList) {
        List<TableInsert> list = new ArrayList<TableInsert>();
        for(PeepRecord record : recordList) {
            ContentValues values = new ContentValues();
            values.put("create_time", record.getCreateTime());
            list.add(new SelectionValues("anti_peep_table", values,
                    "file_name" + "=?",
                    new String[]{FileUtils.encodeFileName(record.getFilePath())}));
        }
        try {
            database.update(list);
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**delete db item
     */
    public void delete(PeepRecord record) {
        try {
            // Only create_time is matched, so every row sharing that timestamp is deleted whatever
            // its package or file; the long is turned into its decimal text for the placeholder.
            database.delete("anti_peep_table",
                    "create_time" + "=?",
                    new String[]{record.getCreateTime() + ""});
        } catch (DataException e) {
            Logger2.log(e);
        }
    }

    /**
     * Removes the records that have no matching row in the table and copies
     * the package name from the matching rows to the others.
     */
    public void reconcile(List<PeepRecord> recordList) {

        List<PeepRecord> dbList = new ArrayList<PeepRecord>();
        Cursor c = null;
        try {
            // If the query or a row read throws, the error is logged and dbList keeps whatever was
            // read, possibly nothing; with an empty dbList the loop below removes every record.
            c = database.query("anti_peep_table", null, null, null, null);
            if (c.moveToFirst()) {
                do {
                    PeepRecord schema = AntiPeepSchema.fromCursor(c);
                    dbList.add(schema);
                } while (c.moveToNext());
            }
         } catch (Exception e) {
            Logger2.log(e);
         } finally {
            if (c != null) {
                c.close();
            }
        }

        Iterator<PeepRecord> iterator = recordList.iterator();
        while (iterator.hasNext()) {
            PeepRecord record = iterator.next();
            String fileName = FileUtils.decodeFileName(record.getFilePath());
            // Records whose decoded path is empty or null are dropped before any comparison.
            if(TextUtils.isEmpty(fileName)) {
                iterator.remove();
                continue;
            }
            boolean find = false;
            for(PeepRecord schema : dbList) {
                // Both the timestamp and the decoded path must match, and the first matching row
                // supplies the package name.
                if(record.getCreateTime() == schema.getCreateTime()
                    && fileName.equals(schema.getFilePath())) {
                    record.setPkgName(schema.getPkgName());
                    find = true;
                    break;
                }
            }
            if(!find) {
                iterator.remove();
            }
        }
    }
}
