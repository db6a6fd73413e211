/*
 * Requests the base class's permissions through the host fragment or, without one, the host
 * activity. When the platform says a rationale should be shown and one is set, the rationale
 * dialog comes first. The dialog reports back through onRationaleConfirmed() or
 * onRationaleCancelled(), which either go on to the request or report denial. The platform's
 * answer must be passed to onRequestPermissionsResult(), which reports granted only when every
 * entry under request code 23 is granted.
 */
package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;

import common.PermissionCompatSource;

import dialogs.PermissionRationale;

import listeners.PermissionCallbacks;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class PermissionRequester extends PermissionProvider implements PermissionCallbacks {
    public PermissionCompatSource helper;

    public PermissionRequester(String[] permissions, PermissionRationale rationale) {
        super(permissions, rationale);
    }

    /**
     * Created on first use and reused on later calls.
     */
    public PermissionCompatSource getHelper() {
        if (this.helper == null) {
            this.helper = new PermissionCompatSource(16);
        }
        return this.helper;
    }

    @Override
    public void onRationaleConfirmed() {
        // The user accepted the rationale, so the request goes ahead without checking again
        // whether a rationale is needed.
        requestPermissionsDirectly();
    }

    @Override
    public void onRationaleCancelled() {
        // Cancelling the rationale is reported as denial, and only if a listener is still
        // reachable.
        if (getListener() != null) {
            getListener().onPermissionDenied();
        }
    }

    @Override
    public boolean checkPermissions() {
        // Returns false only when there is no activity; otherwise it returns true whether it shows
        // the dialog or requests directly.
        if (getActivity() == null) {
            return false;
        }
        boolean showRationale = true;
        boolean shouldShowRationale = false;
        for (String permission : this.permissions) {
            // Once any permission needs a rationale the rest are skipped: for permissions [A, B]
            // where A needs one, B is never queried.
            if (!shouldShowRationale) {
                if (getFragment() != null) {
                    PermissionCompatSource helper = getHelper();
                    Fragment fragment = getFragment();
                    Objects.requireNonNull(helper);
                    Object host = fragment.getHost();
                    // A fragment with no host counts as needing no rationale and is not queried.
                    if (host != null) {
                        shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permission);
                    } else {
                        shouldShowRationale = false;
                    }
                } else if (getActivity() != null) {
                    PermissionCompatSource helper = getHelper();
                    Activity activity = getActivity();
                    Objects.requireNonNull(helper);
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                }
            }
        }
        // The dialog is shown only when a rationale is needed, the activity still exists and a
        // rationale was supplied; otherwise the request goes straight to the platform.
        if (!shouldShowRationale || getActivity() == null || this.rationale == null) {
            showRationale = false;
        }
        if (showRationale) {
            PermissionRationale permissionRationale = this.rationale;
            Objects.requireNonNull(permissionRationale);
            // The rationale is given this requester through a weak reference before its dialog is
            // built and shown.
            permissionRationale.callbacksRef = new WeakReference<>(this);
            this.rationale.createDialog(getActivity()).show();
        } else {
            requestPermissionsDirectly();
        }
        return true;
    }

    // 23 is the request code checked in onRequestPermissionsResult
    public void requestPermissionsDirectly() {
        // The fragment path is tried first, so the platform sends the results to the fragment; the
        // activity asks only when there is no fragment, and with neither, denial is reported at
        // once.
        if (getFragment() != null) {
            PermissionCompatSource helper = getHelper();
            Fragment fragment = getFragment();
            String[] permissions = this.permissions;
            Objects.requireNonNull(helper);
            // Requesting from a fragment with no host is refused with an exception that names the
            // fragment.
            if (fragment.getHost() == null) {
                throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
            }
            fragment.requestPermissions(permissions, 23);
        } else if (getActivity() != null) {
            PermissionCompatSource helper = getHelper();
            Activity activity = getActivity();
            String[] permissions = this.permissions;
            Objects.requireNonNull(helper);
            ActivityCompat.requestPermissions(activity, permissions, 23);
        } else if (getListener() != null) {
            getListener().onPermissionDenied();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        boolean denied;
        // Results for any other request code are ignored.
        if (requestCode == 23) {
            int length = permissions.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    // An interrupted request delivers empty arrays: nothing was granted.
                    denied = length == 0;
                    break;
                } else if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = true;
                    break;
                } else {
                    i++;
                }
            }
            // With no listener left, the outcome is dropped.
            if (getListener() == null) {
                return;
            }
            if (denied) {
                getListener().onPermissionDenied();
            } else {
                getListener().onPermissionGranted();
            }
        }
    }
}
