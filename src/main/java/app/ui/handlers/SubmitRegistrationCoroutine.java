/*
 * Background coroutine body that posts the sign-up form to the registration endpoint and then
 * moves to sign-in. It reads each field from the activity's binding, plus countryPhone, statusText
 * and location, into a map and sends it through ApiClient. On success it launches
 * OpenSignInActivityCoroutine on the main dispatcher; on any exception it logs it, launches
 * ShowErrorToastTask on the main dispatcher and ends through a CancelledException that the outer
 * handler swallows. So request failures never reach the caller, but a failed resume result does.
 */
package app.ui.handlers;

import android.util.Log;

import com.zalvilix.bharatiagri.activities.SignUp;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.zalvilix.bharatiagri.app.api.ApiClient;
import com.zalvilix.bharatiagri.app.api.ApiException;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignUp$onCreate$lambda-28$$inlined$doInBg$1", f = "SignUp.kt", l = {}, m = "invokeSuspend")
public final class SubmitRegistrationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Source of every form value and the scope for both follow-up launches.
    public final SignUp activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return ((SubmitRegistrationCoroutine) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public SubmitRegistrationCoroutine(Continuation continuation, SignUp signUp) {
        super(2, continuation);
        this.activity = signUp;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SubmitRegistrationCoroutine(completion, activity);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failed resume result is rethrown outside the CancelledException filter, so it
            // always propagates.
            ResultKt.throwOnFailure(result);
            try {
                ApiClient apiClient = ApiClient.INSTANCE;
                SignUp signUp = activity;
                try {
                    // A null location throws NullPointerException here, inside the inner catch, so
                    // the user gets the generic error toast instead of a crash.
                    Intrinsics.checkNotNull(signUp.location);
                    // phoneNumber is the country code followed directly by the number with no
                    // separator, e.g. first "91" and second "12345" give "9112345"; subComds
                    // carries statusText and location is put in as the object itself.
                    apiClient.post(MapsKt.hashMapOf(new Pair[]{new Pair("fullName", signUp.binding.fullNameInput.getText().toString()), new Pair("email", signUp.binding.emailInput.getText().toString()), new Pair("phoneNumber", signUp.countryPhone.getFirst() + signUp.countryPhone.getSecond()), new Pair("firmName", signUp.binding.firmNameInput.getText().toString()), new Pair("state", signUp.binding.stateButton.getText().toString()), new Pair("subComds", signUp.statusText), new Pair("location", signUp.location), new Pair("district", signUp.binding.districtButton.getText().toString()), new Pair("city", signUp.binding.cityInput.getText().toString()), new Pair("pinCode", signUp.binding.regPincodeET.getText().toString())}), "https://api.harvestapp.example/api/user/register");
                    // Reached only when post returns without throwing; starting an activity needs
                    // the main thread, hence the main dispatcher.
                    BuildersKt.launch(signUp, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OpenSignInActivityCoroutine(null, signUp));
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    // An ApiException's message is shown as given (a null message becomes "null");
                    // every other exception gets the fixed generic text.
                    BuildersKt.launch(signUp, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToastTask(activity, e instanceof ApiException ? String.valueOf(e.getMessage()) : "Something went wrong! Please try again later.", null));
                    // Turning the failure into CancelledException lets the outer catch end the
                    // coroutine quietly once the toast is scheduled.
                    throw new CancelledException();
                }
            } catch (Exception e2) {
                if (!(e2 instanceof CancelledException)) {
                    // Only exceptions other than CancelledException continue out of the block.
                    throw e2;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable left, including those from throwOnFailure, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
