/*
 * Background job that asks the server to resend the OTP for the number currently typed into
 * SignIn. It posts the country code joined with the phone field to the resend endpoint. If that
 * call does not throw, it launches SignInOtpToastCoroutine on Dispatchers.getMain(). A failed
 * request is logged, reported through ShowErrorToastTask and ended with CancelledException, which
 * the outer catch swallows. Unlike CheckUserExistsJob, the failure path launches no further job
 * beyond the error toast.
 */
package app.ui.handlers;

import android.text.Editable;
import android.util.Log;

import com.zalvilix.bharatiagri.activities.SignIn;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.MapsKt;

import com.zalvilix.bharatiagri.databinding.SignInBinding;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.zalvilix.bharatiagri.app.api.ApiClient;
import com.zalvilix.bharatiagri.app.api.ApiException;
import com.zalvilix.bharatiagri.app.api.CancelledException;
import com.zalvilix.bharatiagri.app.api.ShowErrorToastTask;

@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$$inlined$doInBg$1", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class ResendOtpJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignIn signIn;

    public ResendOtpJob(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResendOtpJob(continuation, this.signIn);
    }

    // Runs the whole body immediately on a new instance bound to the continuation; the scope is
    // cast but unused.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ResendOtpJob resendOtpJob = new ResendOtpJob(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        resendOtpJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            try {
                ApiClient apiClient = ApiClient.INSTANCE;
                // Captured outside the try so the catch can use the activity as the scope for the
                // error toast.
                SignIn signIn = this.signIn;
                try {
                    Pair[] pairArr = new Pair[1];
                    StringBuilder sb = new StringBuilder();
                    SignInBinding binding = this.signIn.binding;
                    // A missing binding throws inside this try, so the user sees the generic error
                    // message.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text = binding.logPhoneNumberCountryCodeET.getText();
                    SignInBinding binding2 = this.signIn.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Joined with no separator, as in CheckUserExistsJob, so "+1" and "5550100"
                    // become "+15550100".
                    sb.append(text);
                    sb.append(binding2.logPhoneNumberET.getText());
                    pairArr[0] = new Pair("phoneNumber", sb.toString());
                    // The reply is ignored; only an exception changes the outcome.
                    apiClient.post(MapsKt.hashMapOf(pairArr), "https://api.service.example/api/user/resendOtp");
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    // ApiException text is shown as it is; any other exception type gets the fixed
                    // fallback message.
                    String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                            : "Something went wrong! Please try again later.";
                    BuildersKt.launch(signIn, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToastTask(this.signIn, message, null));
                    // Marks the failure as already reported, so the outer catch ends the job
                    // quietly.
                    throw new CancelledException();
                }
                SignIn signIn2 = this.signIn;
                // Reached only when the post returned normally.
                BuildersKt.launch(signIn2, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SignInOtpToastCoroutine(null, signIn2));
            } catch (Exception e2) {
                // Anything other than CancelledException propagates, for example an exception
                // thrown while launching the success job.
                if (!(e2 instanceof CancelledException)) {
                    throw e2;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Catches every Throwable, Errors included, and rethrows it unchanged without a
            // checked-exception declaration.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
