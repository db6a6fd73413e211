/*
 * Main-thread follow-up to a successful subscription update: it broadcasts a
 * CommoditiesUpdatedEvent on the default EventBus, then shows a short confirmation toast on Home.
 * UpdateSubscriptionJob launches it on Dispatchers.getMain() only after its request returned
 * without throwing.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.zalvilix.bharatiagri.activities.Home;

import events.CommoditiesUpdatedEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import org.greenrobot.eventbus.EventBus;
import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.Home$onCreate$3$1$2$1$2$invoke$lambda-2$$inlined$doOnMain$1", f = "Home.kt", l = {}, m = "invokeSuspend")
public final class CommodityUpdatedToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Home home;

    public CommodityUpdatedToastJob(Continuation continuation, Home home) {
        super(2, continuation);
        this.home = home;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CommodityUpdatedToastJob(continuation, this.home);
    }

    // Runs the body immediately on a fresh instance bound to the continuation; the scope is
    // unused, and invokeSuspend receives Unit, so throwOnFailure passes.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        CommodityUpdatedToastJob commodityUpdatedToastJob = new CommodityUpdatedToastJob(continuation, this.home);
        Unit unit = Unit.INSTANCE;
        commodityUpdatedToastJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // The event is posted before the toast, so if post throws, no toast is shown.
            EventBus.getDefault().post(new CommoditiesUpdatedEvent());
            Toast.makeText(this.home, "Commodities updated!", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            // Only CancelledException is swallowed; an EventBus or toast failure propagates.
            if (!(e2 instanceof CancelledException)) {
                throw e2;
            }
        }
        return Unit.INSTANCE;
    }
}
