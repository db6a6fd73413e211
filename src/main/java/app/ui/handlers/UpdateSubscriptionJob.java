/*
 * Background job that saves the user's new commodity subscriptions. It reads the comma-separated
 * id string from the Ref.ObjectRef filled in by CommoditySelectionCallback and sends it through
 * postWithAuth, with Home as the extra argument. On success it launches CommodityUpdatedToastJob
 * on Dispatchers.getMain(). A failed post is logged, shown through ShowErrorToastTask and ended
 * with CancelledException, which the outer catch swallows.
 */
package app.ui.handlers;

import android.util.Log;

import com.zalvilix.bharatiagri.activities.Home;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import com.zalvilix.bharatiagri.app.api.ApiClient;
import com.zalvilix.bharatiagri.app.api.ApiException;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.Home$onCreate$3$1$2$1$2$invoke$$inlined$doInBg$1", f = "Home.kt", l = {}, m = "invokeSuspend")
public final class UpdateSubscriptionJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Home home;
    // A holder shared with CommoditySelectionCallback. Its element, such as "7,3" or an empty
    // string when nothing was chosen, is read when the request is built, not when the job is
    // created.
    public final Ref.ObjectRef subscribedList;

    public UpdateSubscriptionJob(Continuation continuation, Home home, Ref.ObjectRef objectRef) {
        super(2, continuation);
        this.home = home;
        this.subscribedList = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateSubscriptionJob(continuation, this.home, this.subscribedList);
    }

    // Runs the body immediately on a new instance with the same Home and holder; the scope is
    // unused.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        UpdateSubscriptionJob updateSubscriptionJob = new UpdateSubscriptionJob(continuation, this.home, this.subscribedList);
        Unit unit = Unit.INSTANCE;
        updateSubscriptionJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            try {
                ApiClient apiClient = ApiClient.INSTANCE;
                // Captured before the try so the catch can launch the error toast in Home's scope.
                Home home = this.home;
                try {
                    // The reply is not read; success simply means no exception was thrown.
                    apiClient.postWithAuth(MapsKt.hashMapOf(new Pair[]{new Pair("newSubscribedList", this.subscribedList.element)}), "https://api.service.example/api/user/alterSubscribedCommodities", this.home);
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    // ApiException text is shown as it is; any other exception type gets the fixed
                    // fallback message.
                    String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                            : "Something went wrong! Please try again later.";
                    BuildersKt.launch(home, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToastTask(this.home, message, null));
                    throw new CancelledException();
                }
                Home home2 = this.home;
                // Launched only after a normal return, so the update event and confirmation toast
                // never follow a failed request.
                BuildersKt.launch(home2, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CommodityUpdatedToastJob(null, home2));
            } catch (Exception e2) {
                // Swallows only CancelledException; anything else, such as a failure while
                // launching the follow-up job, propagates.
                if (!(e2 instanceof CancelledException)) {
                    throw e2;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Rethrows any Throwable unchanged without declaring it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
