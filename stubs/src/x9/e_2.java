// Stand-in for the location-manager library's PermissionConfiguration (the library is not served).
// b_2 is its builder: a the rationale message, b the permissions, c the rationale dialog, d the
// permission provider; a() builds, asking through PermissionRequester unless a provider is given.
package x9;

import config.PermissionSets;
import dialogs.PermissionRationale;
import permissions.PermissionProvider;
import permissions.PermissionRequester;

public class e_2 {
    public final PermissionProvider permissionProvider;

    e_2(PermissionProvider permissionProvider) {
        this.permissionProvider = permissionProvider;
    }

    public static class b_2 {
        public String a;
        public String[] b;
        public PermissionRationale c;
        public PermissionProvider d;

        public e_2 a() {
            if (c == null && a != null && !a.trim().isEmpty()) c = new ba.a_2(a);
            if (d == null) d = new PermissionRequester(b != null ? b : PermissionSets.DEFAULT, c);
            return new e_2(d);
        }
    }
}
