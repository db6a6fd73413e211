/*
 * Gathers what a location provider needs: the system LocationManager, a LocationUpdateRequest
 * bound to that manager and the given listener, and a delayed task with id providerSwitchTask that
 * reports to the given runner.
 */
package app.location.provider;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import requests.LocationUpdateRequest;
import tasks.DelayedTask;

public class LocationTaskHolder {
    public LocationManager locationManager;
    public LocationUpdateRequest locationUpdateTask;
    public DelayedTask providerSwitchTask;

    public LocationTaskHolder(Context context, DelayedTask.TaskRunner callbackName, LocationListener locationListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.locationUpdateTask = new LocationUpdateRequest(locationManager, locationListener);
        this.providerSwitchTask = new DelayedTask("providerSwitchTask", callbackName);
    }
}
