/*
 * Runs schema upgrade steps found by reflection: for each version from oldVersion up to newVersion
 * minus one, it invokes the method of this class whose UpgradeStep version equals that number and
 * passes it the database.
 */
package app.androidx;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 应用内数据库单独升级模块
 * in app db upgrade mod
 */
public final class DatabaseUpgrader extends DatabaseHelper.UpgradeHelper {

    public DatabaseUpgrader(Context context) {
        super(context);
    }

    private void prepare() {
    }

    @Override
    public boolean onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        prepare();
        // getDeclaredMethods covers only methods declared in this class, not inherited ones.
        Method[] declaredMethods = getClass().getDeclaredMethods();
        // From 25 to 26 the loop runs once with i = 25 and calls upgradeTo26; a version with no
        // matching method is logged and skipped.
        for (int i = oldVersion; i < newVersion; i++) {
            Method method = null;
            // 检测方法是否存在
            for (Method m : declaredMethods) {
                if (m.isAnnotationPresent(UpgradeStep.class)) {
                    int value = m.getAnnotation(UpgradeStep.class).version();
                    if (i == value) {
                        method = m;
                        break;
                    }
                }
            }
            if (method != null) {
                try {
                    method.invoke(this, db);
                    DebugLog.debug("upgrade oldVersion: " + i + ", newVersion : " + newVersion);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            } else {
                Log.e("DatabaseUpgrade", "找不到升级数据库版本的方法, oldVersion: " + i + ", " +
                        "newVersion : " + newVersion);
            }
        }
        // Returns false whatever steps ran or failed.
        return false;
    }


    @UpgradeStep(version = 25)
    public void upgradeTo26(SQLiteDatabase db) {
        DebugLog.debug("upgrade25To26");
    }

}
