package e6;

import android.os.RemoteException;

/**
 * The measurement service the SDK (o1_2) registers listener proxies with.
 */
public interface MeasurementService {
    void registerOnMeasurementEventListener(k1_2 listenerProxy) throws RemoteException;
}
