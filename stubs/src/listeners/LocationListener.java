// Stand-in for the location-manager library's LocationListener (the library is not served).
// Process types: 1 asking permissions, 2 Play Services, 3 GPS, 4 network.
// Fail types: 1 timeout, 2 permission denied, 3 no network provider, 4 Play Services not available,
// 5 Play Services connection failed.
package listeners;

import android.location.Location;

public interface LocationListener {
    void onProcessTypeChanged(int processType);

    void onPermissionGranted(boolean alreadyHadPermission);

    void onLocationChanged(Location location);

    void onLocationFailed(int failType);
}
