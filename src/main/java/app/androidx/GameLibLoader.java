/*
 * Reads game package names from a SQLite database that ships zipped as a raw resource, then copies
 * them into the app's game_lib_table. loadPackageNames extracts the archive into the cache
 * directory, opens the extracted file and reads the package_name_id column of its table of the
 * same name. insertPackageNames writes each name as a new row in one transaction on the caller's
 * database.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.phone.memory.booster.cleaner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏库数据表加载类
 */
public final class GameLibLoader implements DbContract {
    public static final String TABLE_NAME = "game_lib_table";
    public static final String ID_COLUMN = "_id";
    public static final String PACKAGE_NAME_ID_COLUMN = "package_name_id";
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" +
            ID_COLUMN + " INTEGER PRIMARY KEY, " +
            PACKAGE_NAME_ID_COLUMN + " TEXT)";

    /**
     * 加载游戏包名数据库文件
     */
    public static void insertPackageNames(Context context, SQLiteDatabase db) {
        List<String> packageNames = loadPackageNames(context);
        // An empty result, which loadPackageNames also returns after an early failure, leaves the
        // database untouched and opens no transaction.
        if(packageNames.size() == 0) {
            return;
        }
        db.beginTransaction();
        try {
            for (String gamePackageName : packageNames) {
                // Only package_name_id is set; _id is the INTEGER PRIMARY KEY, so SQLite assigns
                // it.
                ContentValues values = new ContentValues();
                values.put(PACKAGE_NAME_ID_COLUMN, gamePackageName);
                db.insert(GameLibLoader.TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    public static List<String> loadPackageNames(Context context) {
        List<String> list = new ArrayList<>();
        File cacheDir = context.getCacheDir();
        // The resource bytes are first written to this file in the cache directory, overwriting
        // any earlier copy, because the unzip helper takes a File.
        File tmpZipFile = new File(cacheDir, "wy.zip");

        InputStream stream = null;
        OutputStream output = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            stream = context.getResources().openRawResource(R.raw.wy);
            output = new FileOutputStream(tmpZipFile);
            FileUtils.copy(stream, output);
            File newTmpFile = FileUtils2.unzip(tmpZipFile, cacheDir);
            db = SQLiteDatabase.openOrCreateDatabase(newTmpFile, null);
            // Queries the extracted database, not the caller's, selecting package_name_id from
            // every row of its table.
            cursor = db.query(TABLE_NAME, new String[]{PACKAGE_NAME_ID_COLUMN}, null, null, null, null, null);

            // moveToFirst is false for an empty table, which leaves the list empty; names read
            // before an exception stay in the returned list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(cursor.getColumnIndex(PACKAGE_NAME_ID_COLUMN)));
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            // Each resource is closed in its own try, so one failing close still lets the others
            // run.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    Logger2.logError(e);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Logger2.logError(e);
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (db != null) {
                try {
                    db.close();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
        return list;
    }
}
