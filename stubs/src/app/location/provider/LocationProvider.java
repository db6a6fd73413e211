// Stand-in for the location-manager library's LocationProvider base (the library is not served):
// a source of locations told its context, configuration and listener before get() runs.
package app.location.provider;

import android.content.Intent;

import host.PermissionHost;
import listeners.LocationListener;

import java.lang.ref.WeakReference;

public abstract class LocationProvider {
    public PermissionHost contextHolder;
    public configuration.LocationConfiguration configuration;
    public WeakReference<LocationListener> listenerReference = new WeakReference<>(null);

    public abstract void get();

    public abstract void cancel();

    public abstract boolean isWaiting();

    public LocationListener getListener() {
        return listenerReference.get();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        cancel();
    }
}
