/*
 * Keeps the user's favorite apps as a list of strings in the "favorite" preferences store and
 * turns them back into AppInfo2 entries by querying launcher activities. queryFavorites resolves
 * the stored strings, falling back to a built-in package list when nothing is stored, and rewrites
 * the store from what it resolved. observeFavorites instead runs the shared app-list use case with
 * no filter, so it emits every launcher app.
 */
package app.androidx;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import androidx.annotation.NonNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteAppRepository {

    public static final String FAV_KEY = "fav_apps";
    private static final String PREFS_NAME = "favorite";
    /**
     * Default packages are used only while nothing is stored; each one that is installed yields
     * its first launcher activity, and missing ones are skipped.
     */
    public static final List<String> DEFAULT_APPS = new ArrayList<String>() {
        {
            add("com.google.android.dialer");
            add("com.android.contacts");
            add("com.android.dialer");
            add("com.samsung.android.dialer");
        }
    };
    private PublishSubject<List<AppInfo2>> favoritesSubject = PublishSubject.create();
    private AppListUseCase useCase;
    Prefs store;

    public FavoriteAppRepository(AppListUseCase useCase) {
        this.useCase = useCase;
        this.store = Prefs.get(PREFS_NAME);
    }

    public Observable<List<AppInfo2>> observeFavorites(Context context) {
        // The query is subscribed on an io thread and results are delivered on the main thread.
        return useCase.withRequest(new AppListRequest(context))
                .execute().compose(SchedulerTransformers.applySchedulers());
    }

    public static List<String> getFavoriteNames() {
        return Prefs.get(PREFS_NAME).getObject(FAV_KEY, new TypeToken<List<String>>() {});
    }

    public List<AppInfo2> queryFavorites(Context context) {
        List<String> names =  store.getObject(FAV_KEY, new TypeToken<List<String>>() {});
        List<AppInfo2> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Defaults are not saved, so the store stays empty and later calls keep falling back to
        // them; the settings package is not filtered in this branch.
        if (names == null) {
            for (String n : DEFAULT_APPS) {
                List<ResolveInfo> infos = AppListUseCase.queryLauncherActivities(context, n);
                if (!infos.isEmpty()) {
                    list.add(new AppInfo2(pm, infos.get(0)));
                }
            }
        } else {
            for (String name : names) {
                ComponentName component = ComponentName.unflattenFromString(name);
                if (component != null) {
                    List<ResolveInfo> infos = AppListUseCase.queryLauncherActivities(context, component.getPackageName());
                    if (infos.isEmpty()) {
                        continue;
                    }
                    for (ResolveInfo info : infos) {
                        if (!"com.android.settings".equals(info.activityInfo.applicationInfo.packageName) && component.getClassName().equals(info.activityInfo.name)) {
                            list.add(new AppInfo2(pm, info));
                            break;
                        }
                    }
                } else {
                    List<ResolveInfo> infos = AppListUseCase.queryLauncherActivities(context, name);
                    if (infos.isEmpty()) {
                        continue;
                    }
                    if (!"com.android.settings".equals(infos.get(0).activityInfo.applicationInfo.packageName)) {
                        list.add(new AppInfo2(pm, infos.get(0)));
                    }
                }
            }
            // Writing back puts every kept entry in package/class form and drops names that no
            // longer resolve; for example, a stored bare com.android.contacts comes back as
            // com.android.contacts followed by its activity class.
            saveFavorites(list);
        }
        return list;
    }

    public void saveFavorites(@NonNull List<AppInfo2> list) {
        if (list == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (AppInfo2 info : list) {
            // flattenToString gives the package/class form that unflattenFromString reads back in
            // queryFavorites.
            names.add(info.getComponent().flattenToString());
        }
        saveNames(names);
    }

    public void saveNames(@NonNull List<String> names) {
        this.store.putObject(FAV_KEY, names);
    }

    public Observable<List<AppInfo2>> getFavoritesSubject() {
        return favoritesSubject;
    }
}
