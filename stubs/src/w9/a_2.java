// Stand-in for the location-manager library's LocationBaseActivity (the library is not served):
// an activity that hears its location manager, hands it the permission and activity results and
// the lifecycle. y() is the activity's location configuration.
package w9;

import android.content.Intent;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import listeners.LocationListener;

public abstract class a_2 extends AppCompatActivity implements LocationListener {
    /** The manager bound to this activity (set when it is built). */
    public v9.a_2 locationManager;

    public abstract x9.d_2 y();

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
        if (locationManager != null) locationManager.c.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationManager != null) locationManager.c.onResume();
    }

    @Override
    protected void onPause() {
        if (locationManager != null) locationManager.c.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) locationManager.c.onDestroy();
        super.onDestroy();
    }

    @Override
    public abstract void onLocationChanged(Location location);
}
