/*
 * A PermissionProvider whose checkPermissions() always returns false and whose result callback
 * does nothing; it passes the default set and no rationale to the base class.
 */
package permissions;

import config.PermissionSets;

public class NoPermissionProvider extends PermissionProvider {
    public NoPermissionProvider() {
        super(PermissionSets.DEFAULT, null);
    }

    @Override
    public boolean checkPermissions() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] results) {
    }
}
