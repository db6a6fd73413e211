package e6;

import android.os.RemoteException;
import android.util.Log;

/**
 * Registers a listener proxy with the SDK's service on the SDK's executor (the retry path of
 * EventListenerRegistry.registerEventListener).
 */
public final class z0_2 implements Runnable {
    private final o1_2 sdk;
    private final k1_2 listenerProxy;

    public z0_2(o1_2 sdk, k1_2 listenerProxy) {
        this.sdk = sdk;
        this.listenerProxy = listenerProxy;
    }

    @Override
    public void run() {
        MeasurementService service = sdk.f_4;
        if (service == null) {
            Log.w("FA", "Measurement service not bound; event listener kept locally.");
            return;
        }
        try {
            service.registerOnMeasurementEventListener(listenerProxy);
        } catch (RemoteException | RuntimeException e) {
            Log.w("FA", "Failed to register event listener", e);
        }
    }
}
