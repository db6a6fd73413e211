/*
 * Registration can fail with RemoteException, which RegisterListenerTask catches and logs.
 */
package e6;

import android.os.RemoteException;

/**
 * The measurement service the SDK (MeasurementSdk) registers listener proxies with.
 */
public interface MeasurementService {
    void registerOnMeasurementEventListener(EventListenerProxy listenerProxy) throws RemoteException;
}
