package i6;

/**
 * Marker type of the measurement SDK's event listeners (EventListenerRegistry.OnEventListener
 * extends it); the SDK keeps each one registered with its proxy.
 */
public interface MeasurementEventListener {
}
