/*
 * Shows the "Could not start OTP detection!" toast on SignIn. SmsRetrieverFailureListener launches
 * it on Dispatchers.getMain() when the SMS retriever task fails, so the toast is created on the
 * main thread. The login request made by CheckUserExistsJob does not wait for or depend on it.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.zalvilix.bharatiagri.activities.SignIn;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$3$2$2$1$onFailure$$inlined$doOnMain$1", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class OtpFailureToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignIn activity;

    public OtpFailureToastJob(Continuation completion, SignIn activity) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OtpFailureToastJob(completion, this.activity);
    }

    // Runs the body immediately on a fresh instance bound to the given continuation; the scope is
    // cast but unused, and invokeSuspend receives Unit, so throwOnFailure does not throw.
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation completion = (Continuation) p2;
        OtpFailureToastJob task = new OtpFailureToastJob(completion, this.activity);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            Toast.makeText(this.activity, "Could not start OTP detection!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Only CancelledException is swallowed; a failure to build or show the toast
            // propagates.
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
