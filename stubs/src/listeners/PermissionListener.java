// Stand-in for the location-manager library's PermissionListener (the library is not served).
package listeners;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();
}
