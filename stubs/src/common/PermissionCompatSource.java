// Stand-in for the location-manager library's permission helper (PermissionCompatSource), merged by
// the build into a class with a kind id (16 here). The library is not served. PermissionRequester
// asks the platform itself, so the helper holds nothing but its kind.
package common;

public class PermissionCompatSource {
    public final int kind;

    public PermissionCompatSource(int kind) {
        this.kind = kind;
    }
}
