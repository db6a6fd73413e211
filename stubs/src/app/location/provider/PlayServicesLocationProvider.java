// Stand-in for the location-manager library's GooglePlayServicesLocationProvider (the library is not
// served): takes the fused location provider's update; when it fails it hands over to the fallback
// listener (the default provider) or reports failure 5.
package app.location.provider;

import android.annotation.SuppressLint;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import listeners.FallbackListener;

public class PlayServicesLocationProvider extends LocationProvider {
    public final FallbackListener fallbackListener;
    public FusedLocationProviderClient client;
    public boolean waiting;

    public final LocationCallback callback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            if (result == null || result.getLastLocation() == null) return;
            if (!configuration.keepTracking) cancel();
            if (getListener() != null) getListener().onLocationChanged(result.getLastLocation());
        }
    };

    public PlayServicesLocationProvider(FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void get() {
        waiting = true;
        if (getListener() != null) getListener().onProcessTypeChanged(2);
        client = LocationServices.getFusedLocationProviderClient(contextHolder.context);
        // Builds a fixed high-accuracy request with a 5000 ms interval and ignores any request
        // held in googlePlayServicesConfiguration, which the library would use.
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(5000);
        client.requestLocationUpdates(request, callback, Looper.getMainLooper()).addOnFailureListener(e -> failed());
    }

    private void failed() {
        cancel();
        if (configuration.googlePlayServicesConfiguration.fallbackToDefault) {
            fallbackListener.onFallback();
        } else if (getListener() != null) {
            getListener().onLocationFailed(5);
        }
    }

    @Override
    public void cancel() {
        waiting = false;
        if (client != null) client.removeLocationUpdates(callback);
    }

    @Override
    public boolean isWaiting() {
        return waiting;
    }
}
