// Stand-in for the location-manager library's PermissionConfiguration (the library is not served).
// build() asks through PermissionRequester, with the rationale message's dialog, unless a
// permission provider is given.
package configuration;

import config.PermissionSets;
import dialogs.PermissionRationale;
import dialogs.SimpleMessageDialogProvider;
import permissions.PermissionProvider;
import permissions.PermissionRequester;

public class PermissionConfiguration {
    public final PermissionProvider permissionProvider;

    PermissionConfiguration(PermissionProvider permissionProvider) {
        this.permissionProvider = permissionProvider;
    }

    public static class Builder {
        public String rationaleMessage;
        public String[] requiredPermissions;
        public PermissionRationale rationaleDialogProvider;
        public PermissionProvider permissionProvider;

        public PermissionConfiguration build() {
            if (rationaleDialogProvider == null && rationaleMessage != null && !rationaleMessage.trim().isEmpty()) {
                rationaleDialogProvider = new SimpleMessageDialogProvider(rationaleMessage);
            }
            if (permissionProvider == null) {
                permissionProvider = new PermissionRequester(
                        requiredPermissions != null ? requiredPermissions : PermissionSets.DEFAULT, rationaleDialogProvider);
            }
            return new PermissionConfiguration(permissionProvider);
        }
    }
}
