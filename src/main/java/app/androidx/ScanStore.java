/*
 * Keeps a SQLite database of ad junk paths and their titles per language: onCreate builds both
 * tables and fills them line by line from a tab-separated asset, and loadAdBeans reads each path
 * back with a title picked by loadTitle. One helper, built over the application context, is shared
 * through getInstance.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The known junk paths: the ad tables, filled on creation from the asset clean_ad_paths.tsv.
 */
public final class ScanStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "clean_path.db";
    private static final String DATA_FILE = "clean_ad_paths.tsv";
    private static ScanStore instance;
    private final Context context;

    private ScanStore(Context context) {
        // Version 1 with no cursor factory; onCreate runs only when the database file is first
        // created, so the asset is read once per install.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized ScanStore getInstance(Context context) {
        if (instance == null) {
            instance = new ScanStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdPathTable.CREATE_SQL);
        db.execSQL(AdLangTable.CREATE_SQL);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(DATA_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each data line holds ad id, language code, title and path; a line with id 7
                // yields one path row and one language row, both keyed 7.
                String[] fields = line.split("\t");
                // Comment lines and lines with fewer than four fields are skipped; the first field
                // must parse as an int.
                if (line.startsWith("#") || fields.length < 4) {
                    continue;
                }
                ContentValues path = new ContentValues();
                path.put(AdPathTable.AD_ID_COLUMN, Integer.parseInt(fields[0]));
                path.put(AdPathTable.PATH_COLUMN, fields[3]);
                db.insert(AdPathTable.TABLE_NAME, null, path);
                ContentValues lang = new ContentValues();
                lang.put(AdLangTable.AD_ID_COLUMN, Integer.parseInt(fields[0]));
                lang.put(AdLangTable.LANG_CODE_COLUMN, fields[1]);
                lang.put(AdLangTable.TITLE_COLUMN, fields[2]);
                db.insert(AdLangTable.TABLE_NAME, null, lang);
            }
        } catch (IOException e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * One bean per ad path, its path relative to the storage root, titled in the device language
     * when the table has it and else in any.
     */
    public List<CleanAdBean> loadAdBeans() {
        List<CleanAdBean> beans = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(AdPathTable.TABLE_NAME, new String[]{AdPathTable.AD_ID_COLUMN,
                AdPathTable.PATH_COLUMN}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                CleanAdBean bean = new CleanAdBean();
                // The id is kept as a string so it can go straight into loadTitle's selection
                // argument.
                bean.setDbKey(cursor.getString(0));
                bean.setPath(cursor.getString(1));
                // Each path costs one extra query on the same open database.
                bean.setTitle(loadTitle(db, bean.getDbKey()));
                beans.add(bean);
            }
        }
        return beans;
    }

    private String loadTitle(SQLiteDatabase db, String adId) {
        String title = null;
        try (Cursor cursor = db.query(AdLangTable.TABLE_NAME, new String[]{AdLangTable.LANG_CODE_COLUMN,
                AdLangTable.TITLE_COLUMN}, AdLangTable.AD_ID_COLUMN + " = ?", new String[]{adId}, null, null, null)) {
            while (cursor.moveToNext()) {
                // The first row sets a fallback title and any row in the device language overrides
                // it, so with rows en then de on a German device the de title wins; if none match,
                // the first row's title stays.
                if (title == null || Locale.getDefault().getLanguage().equals(cursor.getString(0))) {
                    title = cursor.getString(1);
                }
            }
        }
        return title;
    }
}
