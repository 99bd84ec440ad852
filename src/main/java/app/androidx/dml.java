package app.androidx;

import java.util.List;

/**
 * The main screen's name for PermissionRequest2.Action: a is called with the granted permissions.
 */
public interface dml extends PermissionRequest2.Action {
    void a(List<String> permissions);

    @Override
    default void onAction(List<String> permissions) {
        a(permissions);
    }
}
