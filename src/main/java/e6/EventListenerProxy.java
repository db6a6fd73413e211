/*
 * Wraps one listener in a final field, so MeasurementSdk can pair each listener with the proxy
 * registered for it.
 */
package e6;

import i6.MeasurementEventListener;

/**
 * The proxy the measurement SDK registers with its service in place of an event listener.
 */
public final class EventListenerProxy {
    public final MeasurementEventListener listener;

    public EventListenerProxy(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
