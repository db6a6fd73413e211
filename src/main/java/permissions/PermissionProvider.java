/*
 * Base for objects that request runtime permissions: it holds the required permission names and an
 * optional rationale, and reaches its host and listener only through weak references. The getters
 * return null once the host has been collected, so subclasses can skip work for a host that is
 * gone. Subclasses decide how checkPermissions() asks and how results reach the listener.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dialogs.PermissionRationale;

import host.PermissionHost;

import listeners.PermissionListener;

import java.lang.ref.WeakReference;

public abstract class PermissionProvider {
    /**
     * Must be set before any getter runs, because the getters dereference it without a null check.
     */
    public WeakReference<PermissionHost> hostRef;
    public WeakReference<PermissionListener> listenerRef;
    public final String[] permissions;
    public PermissionRationale rationale;

    public PermissionProvider(String[] permissions, PermissionRationale rationale) {
        // Fails at once on null or empty input, so subclasses can assume there is at least one
        // permission.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalStateException("You cannot create PermissionProvider without any permission required.");
        }
        this.permissions = permissions;
        this.rationale = rationale;
    }

    public abstract boolean checkPermissions();

    public Activity getActivity() {
        PermissionHost permissionHost = this.hostRef.get();
        if (permissionHost == null) {
            return null;
        }
        return permissionHost.getActivity();
    }

    public Context getContext() {
        PermissionHost permissionHost = this.hostRef.get();
        if (permissionHost == null) {
            return null;
        }
        return permissionHost.context;
    }

    public Fragment getFragment() {
        PermissionHost permissionHost = this.hostRef.get();
        if (permissionHost == null) {
            return null;
        }
        // Both the host and the fragment it points to are held weakly, so this returns null if
        // either is gone.
        return permissionHost.fragmentRef.get();
    }

    public PermissionListener getListener() {
        return this.listenerRef.get();
    }

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);
}
