package analytics;

import android.os.BadParcelableException;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import e6.k1_2;
import e6.o1_2;
import e6.z0_2;

import i6.u4_2;

import java.util.Objects;

/**
 * Wraps the o1_2 passed in; registration state lives in its list c, which is guarded by locking on
 * that same list.
 */
public class EventListenerRegistry {

    public final o1_2 service;

    public EventListenerRegistry(o1_2 service) {
        this.service = service;
    }

    public interface OnEventListener extends u4_2 {
    }

    /**
     * Adding a listener that is already present (by equals against the first element of each
     * stored pair) only logs a warning and returns.
     */
    public void registerEventListener(OnEventListener onEventListener) {
        o1_2 sdk = this.service;
        k1_2 listenerProxy;
        Objects.requireNonNull(sdk);
        synchronized (sdk.c) {
            for (int i = 0; i < sdk.c.size(); i++) {
                if (onEventListener.equals(sdk.c.get(i).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            // The duplicate check, proxy creation and insertion happen under one lock, so two
            // concurrent calls cannot both store a pair for the same listener.
            listenerProxy = new k1_2(onEventListener);
            sdk.c.add(new Pair(onEventListener, listenerProxy));
        }
        // The remote call runs outside the lock. If f_4 is null or throws one of the caught
        // exceptions, control falls through to the executor path.
        if (sdk.f_4 != null) {
            try {
                sdk.f_4.registerOnMeasurementEventListener(listenerProxy);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Fall back to registering on the SDK's executor
        sdk.a.execute(new z0_2(sdk, listenerProxy));
    }
}
