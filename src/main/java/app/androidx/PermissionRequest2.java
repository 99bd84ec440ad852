/*
 * with captures the activity, or a support fragment's activity, and the fluent setters store the
 * permissions and callbacks. request checks each permission against the app's own process and user
 * ids. When none is missing, deliver runs at once on the caller's thread. Otherwise a headless
 * platform fragment is added; it asks for the missing permissions in onCreate, and on the result
 * it removes itself and passes the refused ones to deliver.
 */
package app.androidx;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions. Permissions already held are granted at once; the others go
 * through the platform's request, which a headless fragment receives. onGranted runs when all
 * are held, onDenied with the refused ones otherwise.
 */
public class PermissionRequest2 {

    public interface Action {
        void onAction(List<String> permissions);
    }

    private static final int REQUEST_CODE = 0x5e;
    private static final String FRAGMENT_TAG = "permission_request";

    private final Activity activity;
    /**
     * Empty by default, so a request without permissions reports success with an empty list.
     */
    private String[] permissions = new String[0];
    private Action grantedAction;
    private Action deniedAction;

    private PermissionRequest2(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest2 with(Activity activity) {
        return new PermissionRequest2(activity);
    }

    public static PermissionRequest2 with(android.support.v4.app.Fragment fragment) {
        return new PermissionRequest2(fragment.getActivity());
    }

    public PermissionRequest2 permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest2 onGranted(Action action) {
        grantedAction = action;
        return this;
    }

    public PermissionRequest2 onDenied(Action action) {
        deniedAction = action;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Permissions already held are left out of the system request.
            if (activity.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            deliver(new ArrayList<>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.missing = missing.toArray(new String[0]);
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state; the fragment's onCreate then sends the system request.
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    private void deliver(List<String> denied) {
        if (denied.isEmpty()) {
            if (grantedAction != null) {
                // The granted callback gets every requested permission, including those held
                // before the request.
                grantedAction.onAction(Arrays.asList(permissions));
            }
        } else if (deniedAction != null) {
            deniedAction.onAction(denied);
        }
    }

    public static final class RequestFragment extends Fragment {
        /**
         * Both fields are set directly rather than through arguments, so neither survives a
         * recreation of the fragment.
         */
        PermissionRequest2 request;
        String[] missing;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // An empty result means the request was interrupted, so every missing permission
            // counts as refused.
            if (grantResults.length == 0) {
                denied.addAll(Arrays.asList(missing));
            }
            // Example: asking for CAMERA and STORAGE with results granted and denied gives denied
            // = [STORAGE], so onDenied runs.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The fragment removes itself whatever the outcome, so no headless fragment stays on
            // the activity.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.deliver(denied);
        }
    }
}
