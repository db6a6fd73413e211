/*
 * Makes one registration attempt on the SDK's executor; a failure is logged and not retried here.
 */
package e6;

import android.os.RemoteException;
import android.util.Log;

/**
 * Registers a listener proxy with the SDK's service on the SDK's executor (the retry path of
 * EventListenerRegistry.registerEventListener).
 */
public final class RegisterListenerTask implements Runnable {
    private final MeasurementSdk sdk;
    private final EventListenerProxy listenerProxy;

    public RegisterListenerTask(MeasurementSdk sdk, EventListenerProxy listenerProxy) {
        this.sdk = sdk;
        this.listenerProxy = listenerProxy;
    }

    @Override
    public void run() {
        // Read once into a local, so a concurrent change to the volatile field cannot make it null
        // between the check and the call.
        MeasurementService service = sdk.service;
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
