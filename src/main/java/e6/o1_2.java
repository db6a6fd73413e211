package e6;

import android.util.Pair;

import i6.u4_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The measurement SDK's state that EventListenerRegistry works on: the registered listeners with
 * their proxies (c, guarded by locking on itself), the service once bound (f_4, may be null) and the
 * SDK's own executor (a) for work that cannot run on the calling thread.
 */
public class o1_2 {
    public final Executor a;
    public final List<Pair<u4_2, k1_2>> c = new ArrayList<>();
    public volatile MeasurementService f_4;

    public o1_2(Executor executor, MeasurementService service) {
        this.a = executor;
        this.f_4 = service;
    }
}
