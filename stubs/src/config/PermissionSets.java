// Stand-in for the location-manager library's Defaults (the library is not served).
package config;

public final class PermissionSets {
    /** The location permissions asked for when a configuration names none. */
    public static final String[] DEFAULT = {
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private PermissionSets() {
    }
}
