/*
 * Request for the app-list use case: a context plus an optional filter. The public constructor
 * leaves the filter null, which asks for every launcher app. create() supplies a filter whose
 * entries may be flattened component names or bare package names.
 */
package app.androidx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import java.util.List;

public final class AppListRequest implements UseCase.Request {
    @NonNull
    public final Context context;
    @Nullable
    public final List<String> packageFilter;

    public AppListRequest(@NonNull Context context) {
        this.context = context;
        this.packageFilter = null;
    }

    private AppListRequest(@NonNull Context context, @NonNull List<String> packageFilter) {
        this.context = context;
        this.packageFilter = packageFilter;
    }

    public static AppListRequest create(@NonNull Context context, @NonNull List<String> packageFilter) {
        return new AppListRequest(context,packageFilter);
    }
}
