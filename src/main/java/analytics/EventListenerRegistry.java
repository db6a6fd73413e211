package analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import e6.EventListenerProxy;
import e6.MeasurementSdk;
import e6.RegisterListenerTask;

import i6.MeasurementEventListener;

import java.util.Objects;

/**
 * Wraps the MeasurementSdk passed in; registration state lives in its list listeners, which is
 * guarded by locking on that same list.
 */
public class EventListenerRegistry {

    public final MeasurementSdk sdk;

    public EventListenerRegistry(MeasurementSdk sdk) {
        this.sdk = sdk;
    }

    public interface OnEventListener extends MeasurementEventListener {
    }

    /**
     * Adding a listener that is already present (by equals against the first element of each
     * stored pair) only logs a warning and returns.
     */
    public void registerEventListener(OnEventListener onEventListener) {
        MeasurementSdk sdk = this.sdk;
        EventListenerProxy listenerProxy;
        Objects.requireNonNull(sdk);
        synchronized (sdk.listeners) {
            for (int i = 0; i < sdk.listeners.size(); i++) {
                if (onEventListener.equals(sdk.listeners.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            // The duplicate check, proxy creation and insertion happen under one lock, so two
            // concurrent calls cannot both store a pair for the same listener.
            listenerProxy = new EventListenerProxy(onEventListener);
            sdk.listeners.add(new Pair(onEventListener, listenerProxy));
        }
        // The remote call runs outside the lock. If service is null or throws one of the caught
        // exceptions, control falls through to the executor path.
        if (sdk.service != null) {
            try {
                sdk.service.registerOnMeasurementEventListener(listenerProxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Fall back to registering on the SDK's executor
        sdk.executor.execute(new RegisterListenerTask(sdk, listenerProxy));
    }
}
