/*
 * Coroutine body that leaves the sign-up screen for sign-in and passes along the country code and
 * phone number the user registered with. SubmitRegistrationCoroutine launches it on the main
 * dispatcher once the registration request returns without throwing. invokeSuspend builds the
 * Intent, starts SignIn and finishes SignUp in one pass with no suspension. CancelledException is
 * swallowed; other exceptions propagate.
 */
package app.ui.handlers;

import android.content.Intent;

import com.zalvilix.bharatiagri.activities.SignIn;
import com.zalvilix.bharatiagri.activities.SignUp;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import com.zalvilix.bharatiagri.app.api.CancelledException;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-28$lambda-27$lambda-26$$inlined$doOnMain$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class OpenSignInActivityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the Intent context and the country code and number pair.
    public final SignUp activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((OpenSignInActivityCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public OpenSignInActivityCoroutine(Continuation continuation, SignUp signUp) {
        super(2, continuation);
        this.activity = signUp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OpenSignInActivityCoroutine(completion, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            SignUp signUp = activity;
            Intent intent = new Intent(activity, SignIn.class);
            // countryPhone's first value goes out as the countryCode extra and its second as
            // phoneNumber, kept apart here, while SubmitRegistrationCoroutine joins them into one
            // string for the request.
            intent.putExtra("countryCode", signUp.countryPhone.getFirst());
            intent.putExtra("phoneNumber", signUp.countryPhone.getSecond());
            signUp.startActivity(intent);
            // Finishing after startActivity keeps Back on the sign-in screen from returning to the
            // submitted form.
            signUp.finish();
        } catch (Exception e) {
            if (!(e instanceof CancelledException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
