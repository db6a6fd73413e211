// Stand-in for the location-manager library's LocationManager (the library is not served):
// a listener (a), the active provider (c, the project's LocationSwitchController) and the
// permission provider (d). b_2 is its builder: a the context holder, b the listener, c the
// configuration; a() builds the manager and binds it to a w9.a_2 activity.
package v9;

import android.content.Context;

import app.location.provider.LocationProvider;
import app.location.provider.LocationSwitchController;
import host.PermissionHost;
import listeners.LocationListener;
import listeners.PermissionListener;
import permissions.PermissionProvider;

import java.lang.ref.WeakReference;

public class a_2 implements PermissionListener {
    public LocationListener a;
    public LocationProvider c;
    public PermissionProvider d;

    @Override
    public void onPermissionGranted() {
        if (a != null) a.onPermissionGranted(false);
        c.get();
    }

    @Override
    public void onPermissionDenied() {
        if (a != null) a.onLocationFailed(2);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        d.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static class b_2 {
        public final PermissionHost a;
        public LocationListener b;
        public x9.d_2 c;

        public b_2(Context context) {
            a = new PermissionHost(context);
        }

        public a_2 a() {
            a_2 manager = new a_2();
            manager.a = b;
            manager.c = new LocationSwitchController();
            manager.c.contextHolder = a;
            manager.c.configuration = c;
            manager.c.listenerReference = new WeakReference<>(b);
            manager.d = c.permissionConfiguration.permissionProvider;
            manager.d.hostRef = new WeakReference<>(a);
            manager.d.listenerRef = new WeakReference<>(manager);
            if (a.getActivity() instanceof w9.a_2) ((w9.a_2) a.getActivity()).locationManager = manager;
            return manager;
        }
    }
}
