// Stand-in for the location-manager library's UpdateRequest (the library is not served):
// asks the platform LocationManager for updates of one provider, delivered on the main thread.
package requests;

import android.annotation.SuppressLint;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationUpdateRequest {
    private final LocationManager locationManager;
    private final LocationListener locationListener;

    public LocationUpdateRequest(LocationManager locationManager, LocationListener locationListener) {
        this.locationManager = locationManager;
        this.locationListener = locationListener;
    }

    @SuppressLint("MissingPermission")
    public void run(String provider, long minTime, float minDistance) {
        locationManager.requestLocationUpdates(provider, minTime, minDistance, locationListener, Looper.getMainLooper());
    }

    public void release() {
        locationManager.removeUpdates(locationListener);
    }
}
