// Stand-in for the location-manager library's DefaultLocationProvider (the library is not served):
// takes the platform LocationManager's update, from GPS and else from the network provider, each
// given the configured wait. With GPS off it first shows the configured dialog, which opens the
// location settings (request code 25).
package app.location.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import listeners.PermissionCallbacks;
import tasks.DelayedTask;

public class DefaultLocationProvider extends LocationProvider
        implements android.location.LocationListener, DelayedTask.TaskRunner, PermissionCallbacks {
    public LocationTaskHolder taskHolder;
    public String provider;
    public boolean waiting;
    public Dialog gpsDialog;

    @Override
    public void get() {
        waiting = true;
        if (taskHolder == null) taskHolder = new LocationTaskHolder(contextHolder.context, this, this);
        Activity activity = contextHolder.getActivity();
        // Goes straight to live updates: this stub never looks at the provider's last known
        // location, whereas the library's default provider first accepts a cached location that
        // meets the configured age and accuracy.
        if (enabled(LocationManager.GPS_PROVIDER)) {
            ask(LocationManager.GPS_PROVIDER);
        } else if (configuration.defaultProviderConfiguration.gpsDialogProvider != null && activity != null) {
            configuration.defaultProviderConfiguration.gpsDialogProvider.callbacksRef = new java.lang.ref.WeakReference<>(this);
            gpsDialog = configuration.defaultProviderConfiguration.gpsDialogProvider.createDialog(activity);
            gpsDialog.show();
        } else {
            askNetwork();
        }
    }

    private boolean enabled(String name) {
        return taskHolder.locationManager.isProviderEnabled(name);
    }

    private void ask(String name) {
        provider = name;
        if (getListener() != null) getListener().onProcessTypeChanged(LocationManager.GPS_PROVIDER.equals(name) ? 3 : 4);
        taskHolder.providerSwitchTask.delayed(configuration.defaultProviderConfiguration.waitPeriod);
        // Asks for updates with zero minimum time and zero minimum distance, where the library
        // passes the configured required time and distance intervals instead.
        taskHolder.locationUpdateTask.run(name, 0, 0);
    }

    private void askNetwork() {
        if (enabled(LocationManager.NETWORK_PROVIDER)) {
            ask(LocationManager.NETWORK_PROVIDER);
        } else {
            fail(3);
        }
    }

    private void fail(int failType) {
        cancel();
        if (getListener() != null) getListener().onLocationFailed(failType);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!configuration.keepTracking) cancel();
        if (getListener() != null) getListener().onLocationChanged(location);
    }

    /** The wait for the current provider is over: GPS gives way to the network, the network fails. */
    @Override
    public void runTask(String taskId) {
        taskHolder.locationUpdateTask.release();
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            askNetwork();
        } else {
            fail(1);
        }
    }

    @Override
    public void onRationaleConfirmed() {
        Activity activity = contextHolder.getActivity();
        if (activity == null) {
            askNetwork();
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 25);
        }
    }

    @Override
    public void onRationaleCancelled() {
        askNetwork();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 25) return;
        if (enabled(LocationManager.GPS_PROVIDER)) {
            ask(LocationManager.GPS_PROVIDER);
        } else {
            askNetwork();
        }
    }

    @Override
    public void cancel() {
        waiting = false;
        if (taskHolder != null) {
            taskHolder.locationUpdateTask.release();
            taskHolder.providerSwitchTask.stop();
        }
    }

    @Override
    public boolean isWaiting() {
        return waiting;
    }

    @Override
    public void onPause() {
        if (taskHolder != null) taskHolder.providerSwitchTask.pause();
    }

    @Override
    public void onResume() {
        if (taskHolder != null) taskHolder.providerSwitchTask.resume();
    }

    @Override
    public void onDestroy() {
        cancel();
        if (gpsDialog != null) gpsDialog.dismiss();
        gpsDialog = null;
    }
}
