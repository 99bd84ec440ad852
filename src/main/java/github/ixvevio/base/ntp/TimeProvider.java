/*
 * Exposes install-time values from a TimeSyncScheduler through a read-only content provider whose
 * answers travel in cursor extras rather than rows. onCreate records the application context,
 * builds contentUri from the package name, starts the scheduler and registers three paths. The
 * static helpers query the provider through the ContentResolver and fall back to
 * TimeSyncScheduler's local values when the call throws or returns no extras, including before
 * onCreate has set contentUri.
 */
package github.ixvevio.base.ntp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.androidx.TimeSyncScheduler;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Keep;

public class TimeProvider extends ContentProvider {
    private static final String TAG = "TimeProvider";

    public static final String INSTALL_DAYS_KEY = "InstallDays";
    public static final String INSTALL_DATE_KEY = "InstallDate";
    public static final String INSTALL_TIMES_KEY = "InstallTimes";

    /**
     * Null until onCreate runs; the helpers build their query URIs from it.
     */
    public static Uri contentUri;
    private static final int MATCH_DAYS = 0;
    private static final int MATCH_DATE = 1;
    private static final int MATCH_TIMES = 2;
    /**
     * Static, and filled in onCreate with the paths InstallDays, InstallDate and InstallTimes
     * under this provider's authority.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static Context appContext;

    private TimeSyncScheduler installInfo;

    public static Context getAppContext() {
        return appContext;
    }

    @Override public boolean onCreate() {
        appContext = getContext();
        contentUri = Uri.parse("content://" + appContext.getApplicationInfo().packageName + ".TimeProvider");
        installInfo = new TimeSyncScheduler(getContext());
        installInfo.start();

        uriMatcher.addURI(contentUri.getAuthority(), INSTALL_DAYS_KEY, MATCH_DAYS);
        uriMatcher.addURI(contentUri.getAuthority(), INSTALL_DATE_KEY, MATCH_DATE);
        uriMatcher.addURI(contentUri.getAuthority(), INSTALL_TIMES_KEY, MATCH_TIMES);

        return true;
    }

    /**
     * An unmatched URI still returns a cursor holding an empty bundle, so callers get the key's
     * default of 0 rather than the local fallback.
     */
    @Nullable @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Bundle bundle = new Bundle();
        switch (uriMatcher.match(uri)) {
            case MATCH_DAYS:
                bundle.putInt(INSTALL_DAYS_KEY, installInfo.getElapsedDays());
                break;
            case MATCH_DATE:
                bundle.putLong(INSTALL_DATE_KEY, installInfo.getStartTime());
                break;
            case MATCH_TIMES:
                bundle.putLong(INSTALL_TIMES_KEY, installInfo.getElapsedTime());
                break;
            default:
                break;
        }

        return new BundleCursor(bundle);
    }

    /**
     * Returns the install day count, with the install day itself counted as day 1.
     */
    @Keep
    public static int queryInstallDays(Context context) {
        Bundle bundle = null;
        Cursor cursor = null;
        try {
            // A null contentUri throws here and a null cursor throws on the next line; in both
            // cases the catch passes control to the local fallback below.
            cursor = context.getContentResolver().query(Uri.withAppendedPath(contentUri, INSTALL_DAYS_KEY), null, null, null, null);
            bundle = cursor.getExtras();
            if (bundle != null) {
                // The value is read before the finally block clears the bundle, so clearing it
                // does not change what is returned.
                return bundle.getInt(INSTALL_DAYS_KEY, 0);
            }
        } catch (Throwable e) {
            // fall back to the locally computed value
        } finally {
            if (bundle != null) {
                bundle.clear();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // Integer day count starting at 1, with elapsed time taken as milliseconds: 36 hours, or
        // 129600000, gives 1 + 1 = 2.
        return (int) (TimeSyncScheduler.getLocalElapsedTime() / 86400000L + 1);
    }

    /**
     * Same pattern as queryInstallDays, but falls back to the locally stored start time.
     */
    @Keep
    public static long queryInstallDate(Context context) {
        Bundle bundle = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(contentUri, INSTALL_DATE_KEY), null, null, null, null);
            bundle = cursor.getExtras();
            if (bundle != null) {
                return bundle.getLong(INSTALL_DATE_KEY, 0);
            }
        } catch (Throwable e) {
            // fall back to the locally computed value
        } finally {
            if (bundle != null) {
                bundle.clear();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return TimeSyncScheduler.getLocalStartTime();
    }

    /**
     * Same pattern again, returning the time elapsed since install.
     */
    @Keep
    public static long queryInstallTimes(Context context) {
        Bundle bundle = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.withAppendedPath(contentUri, INSTALL_TIMES_KEY), null, null, null, null);
            bundle = cursor.getExtras();
            if (bundle != null) {
                return bundle.getLong(INSTALL_TIMES_KEY, 0);
            }
        } catch (Throwable e) {
            // fall back to the locally computed value
        } finally {
            if (bundle != null) {
                bundle.clear();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return TimeSyncScheduler.getLocalElapsedTime();
    }

    /**
     * The provider is read-only: type, insert, delete and update return null or 0 and change
     * nothing.
     */
    @Nullable @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Cursor with no columns and no rows whose only payload is the Bundle returned by getExtras.
     */
    static final class BundleCursor extends MatrixCursor {
        private Bundle extras;

        public BundleCursor(Bundle extras) {
            super(new String[0], 0);
            this.extras = extras;
        }

        @Override public Bundle getExtras() {
            return extras;
        }

        /**
         * Replaces the held extras with the caller's bundle and returns that bundle.
         */
        @Override public Bundle respond(Bundle extras) {
            this.extras = extras;
            return this.extras;
        }
    }
}
