// Stand-in for the location-manager library's LocationManager (the library is not served):
// a listener, the active provider (the project's LocationSwitchController) and the permission
// provider. Builder holds the context holder, the listener and the configuration; build() makes
// the manager and binds it to a LocationBaseActivity.
package location;

import android.content.Context;

import app.location.provider.LocationProvider;
import app.location.provider.LocationSwitchController;
import configuration.LocationConfiguration;
import host.PermissionHost;
import listeners.LocationListener;
import listeners.PermissionListener;
import permissions.PermissionProvider;

import java.lang.ref.WeakReference;

/**
 * Forwards permission results from the activity to the permission provider, which answers this
 * manager as its listener: a grant tells the listener and starts the active provider's get(), and
 * a denial reports fail type 2. build() needs a configuration, because it takes the permission
 * provider from it.
 */
public class LocationManager implements PermissionListener {
    public LocationListener listener;
    public LocationProvider activeProvider;
    public PermissionProvider permissionProvider;

    @Override
    public void onPermissionGranted() {
        if (listener != null) listener.onPermissionGranted(false);
        activeProvider.get();
    }

    @Override
    public void onPermissionDenied() {
        if (listener != null) listener.onLocationFailed(2);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionProvider.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static class Builder {
        public final PermissionHost contextHolder;
        public LocationListener listener;
        public LocationConfiguration configuration;

        public Builder(Context context) {
            contextHolder = new PermissionHost(context);
        }

        public LocationManager build() {
            LocationManager manager = new LocationManager();
            manager.listener = listener;
            manager.activeProvider = new LocationSwitchController();
            manager.activeProvider.contextHolder = contextHolder;
            manager.activeProvider.configuration = configuration;
            manager.activeProvider.listenerReference = new WeakReference<>(listener);
            manager.permissionProvider = configuration.permissionConfiguration.permissionProvider;
            manager.permissionProvider.hostRef = new WeakReference<>(contextHolder);
            manager.permissionProvider.listenerRef = new WeakReference<>(manager);
            if (contextHolder.getActivity() instanceof LocationBaseActivity) {
                ((LocationBaseActivity) contextHolder.getActivity()).locationManager = manager;
            }
            return manager;
        }
    }
}
