// Stand-in for the location-manager library's LocationBaseActivity (the library is not served):
// an activity that hears its location manager, hands it the permission and activity results and
// the lifecycle. getLocationConfiguration() is the activity's location configuration.
package location;

import android.content.Intent;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import configuration.LocationConfiguration;
import listeners.LocationListener;

public abstract class LocationBaseActivity extends AppCompatActivity implements LocationListener {
    /** The manager bound to this activity (set when it is built). */
    public LocationManager locationManager;

    public abstract LocationConfiguration getLocationConfiguration();

    @Override
    public void onProcessTypeChanged(int processType) {
    }

    @Override
    public void onPermissionGranted(boolean alreadyHadPermission) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationManager != null) locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationManager != null) locationManager.activeProvider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationManager != null) locationManager.activeProvider.onResume();
    }

    @Override
    protected void onPause() {
        if (locationManager != null) locationManager.activeProvider.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) locationManager.activeProvider.onDestroy();
        super.onDestroy();
    }

    @Override
    public abstract void onLocationChanged(Location location);
}
