/*
 * Defines ignore_list_table and fills it with package names from three sources: a string-array
 * resource, the packages of activities that can serve as the home screen, and the packages of
 * enabled input methods. Because of the UNIQUE ... ON CONFLICT REPLACE clause, a name collected
 * twice ends up as one row, with the later insert replacing the earlier one. seedSocialApps adds a
 * fixed pair of names through the same insert helper.
 */
package app.androidx;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.alterel.phone.memory.booster.cleaner.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IgnoreListTable implements DbContract {
    public static final String TABLE_NAME = "ignore_list_table";
    public static final String ID_COLUMN = "_id";
    public static final String PACKAGE_NAME_COLUMN = "package_name";
    /**
     * Example: inserting a package already present deletes the old row and inserts a new one;
     * AUTOINCREMENT keeps the new _id above every id used before.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS [" +
            TABLE_NAME + "] (" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            PACKAGE_NAME_COLUMN + " TEXT, UNIQUE (" +
            PACKAGE_NAME_COLUMN + ") ON CONFLICT REPLACE)";

    private static final String[] loadDefaultIgnoreList(Context context) {
        Resources res = context.getResources();
        return res.getStringArray(R.array.default_ignore_list);
    }

    private static List<ResolveInfo> queryHomeActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // MATCH_DEFAULT_ONLY keeps only activities whose filters include CATEGORY_DEFAULT; a
        // device with two launchers yields both packages.
        return context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
    }

    private static List<InputMethodInfo> getEnabledInputMethods(Context context) {
        // Lists only enabled input methods, not every installed one.
        return ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
    }

    public static void seedIgnoreList(Context context, SQLiteDatabase db) {
        String[] iniList = loadDefaultIgnoreList(context);
        List<String> seedList = new ArrayList<String>();
        // A missing or empty resource array still lets home and input-method packages be seeded.
        if (iniList != null && iniList.length != 0) {
            Collections.addAll(seedList, iniList);
        }
        List<ResolveInfo> home = queryHomeActivities(context);
        List<InputMethodInfo> inputMethods = getEnabledInputMethods(context);
        if (home != null) {
            for (ResolveInfo resolveInfo : home) {
                String packageName = resolveInfo.activityInfo.packageName;
                // TextUtils.isEmpty treats null and "" alike, so neither reaches the insert.
                if (!TextUtils.isEmpty(packageName)) {
                    seedList.add(packageName);
                }
            }
        }
        // 输入法
        if (inputMethods != null) {
            for (InputMethodInfo info : inputMethods) {
                String packName = info.getPackageName();
                if (!TextUtils.isEmpty(packName)) {
                    seedList.add(packName);
                }
            }
        }
        insertPackages(db, seedList, true);
    }

    private static void insertPackages(SQLiteDatabase db, List<String> seedList, boolean useTransaction) {
        // A null or empty list returns before any transaction begins.
        if (seedList == null || seedList.size() == 0) {
            return;
        }
        if (useTransaction) {
            db.beginTransaction();
            try {
                for (String pkgName : seedList) {
                    ContentValues values = new ContentValues();
                    values.put(IgnoreListTable.PACKAGE_NAME_COLUMN, pkgName);
                    db.insert(IgnoreListTable.TABLE_NAME, null, values);
                }
                // Reached only when every insert returned without throwing; otherwise
                // endTransaction rolls back every row of the batch.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The exception is swallowed in both modes and logged only when debug logging is
                // enabled.
                if (DebugLog.loggingEnabled) {
                    Logger2.logError(e);
                }
            } finally {
                db.endTransaction();
            }
            return;
        }
        // 无事务时单条插入，失败的条目跳过
        for (String pkgName : seedList) {
            try {
                ContentValues values = new ContentValues();
                values.put(IgnoreListTable.PACKAGE_NAME_COLUMN, pkgName);
                db.insert(IgnoreListTable.TABLE_NAME, null, values);
            } catch (Exception e) {
                if (DebugLog.loggingEnabled) {
                    Logger2.logError(e);
                }
            }
        }
    }

    public static void seedSocialApps(SQLiteDatabase db) {
        List<String> iniList = new ArrayList<>();
        iniList.add("com.instagram.android");
        iniList.add("com.facebook.katana");
        insertPackages(db, iniList, true);
    }
}
