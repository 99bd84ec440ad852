package app.androidx;

import android.app.Activity;

/**
 * The main screen's name for PermissionRequest2: b = with, a(String...) = permissions,
 * a(dml) = onGranted, a() = request.
 */
public final class dmm extends PermissionRequest2 {

    private dmm(Activity activity) {
        super(activity);
    }

    public static dmm b(Activity activity) {
        return new dmm(activity);
    }

    public dmm a(String... permissions) {
        permissions(permissions);
        return this;
    }

    public dmm a(dml granted) {
        onGranted(granted);
        return this;
    }

    public void a() {
        request();
    }
}
