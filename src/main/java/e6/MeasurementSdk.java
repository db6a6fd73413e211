/*
 * Groups the state shared by the listener registry and RegisterListenerTask in one object, which
 * is passed to both.
 */
package e6;

import android.util.Pair;

import i6.MeasurementEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The measurement SDK's state that EventListenerRegistry works on: the registered listeners with
 * their proxies (guarded by locking on the list itself), the service once bound (may be null) and
 * the SDK's own executor for work that cannot run on the calling thread.
 */
public class MeasurementSdk {
    public final Executor executor;
    public final List<Pair<MeasurementEventListener, EventListenerProxy>> listeners = new ArrayList<>();
    /**
     * Volatile, so a service bound on one thread is seen when RegisterListenerTask reads it on the
     * executor's thread.
     */
    public volatile MeasurementService service;

    public MeasurementSdk(Executor executor, MeasurementService service) {
        this.executor = executor;
        this.service = service;
    }
}
