/*
 * Background sign-in step that asks the server whether the entered phone number already has an
 * account, then routes the user. It joins the country-code and phone fields into one string, posts
 * it to the user-existence endpoint and reads the "userExists" flag from the reply. For a known
 * user it starts SMS retrieval, posts the same number to the login endpoint and then launches
 * OtpSentUiJob. For an unknown user it launches NavigateToSignUpJob. Every follow-up job is
 * launched on Dispatchers.getMain() in the SignIn activity's own scope, so this job reads the
 * fields but never changes views itself.
 */
package app.ui.handlers;

import android.text.Editable;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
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

/**
 * The coroutine machinery drives this job through create or invoke and then invokeSuspend; its
 * only state is the activity whose binding supplies the number.
 */
@DebugMetadata(c = "com.zalvilix.bharatiagri.activities.SignIn$onCreate$lambda-14$$inlined$doInBg$2", f = "SignIn.kt", l = {}, m = "invokeSuspend")
public final class CheckUserExistsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignIn signIn;

    // The 2 is the arity from Function2: the scope and the continuation.
    public CheckUserExistsJob(Continuation continuation, SignIn signIn) {
        super(2, continuation);
        this.signIn = signIn;
    }

    // Returns a fresh job bound to the given continuation and the same activity; the first
    // argument is ignored because the job keeps no per-call state.
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckUserExistsJob(continuation, this.signIn);
    }

    // Runs the whole body at once on a new instance bound to the continuation. The scope is only
    // cast, and invokeSuspend gets Unit, so throwOnFailure passes; with no suspension point the
    // body finishes before Unit is returned.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        CheckUserExistsJob checkUserExistsJob = new CheckUserExistsJob(continuation, this.signIn);
        Unit unit = Unit.INSTANCE;
        checkUserExistsJob.invokeSuspend(unit);
        return unit;
    }

    // Failures are handled in two layers. Each inner catch turns a failure into an error toast
    // plus CancelledException. The outer catch then launches SignInProceedCoroutine and swallows
    // only CancelledException, so any other exception still propagates.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            try {
                ApiClient apiClient = ApiClient.INSTANCE;
                // Captured before the try so the catch can use the activity as the scope for the
                // error toast.
                SignIn signIn = this.signIn;
                boolean booleanValue;
                try {
                    Pair[] pairArr = new Pair[1];
                    StringBuilder sb = new StringBuilder();
                    SignInBinding binding = this.signIn.binding;
                    // binding is late-initialised, and null means it was never set; the thrown
                    // UninitializedPropertyAccessException is caught below and shown with the
                    // generic message.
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
                    // The two fields are joined with no separator, so "+1" and "5550100" give
                    // "+15550100"; a null Editable is appended as "null".
                    sb.append(text);
                    sb.append(binding2.logPhoneNumberET.getText());
                    pairArr[0] = new Pair("phoneNumber", sb.toString());
                    // If the value read for "userExists" is null or not a Boolean, the unboxing or
                    // cast throws inside this try and takes the same error-toast path as a failed
                    // request.
                    booleanValue = ((Boolean) apiClient.getValue(apiClient.post(MapsKt.hashMapOf(pairArr), "https://api.service.example/api/user/checkUserExists").result, "userExists")).booleanValue();
                } catch (Exception e) {
                    Log.e("ERR", e.toString());
                    // Only an ApiException's message reaches the user; any other exception type
                    // shows the fixed fallback text.
                    String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                            : "Something went wrong! Please try again later.";
                    BuildersKt.launch(signIn, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToastTask(this.signIn, message, null));
                    // CancelledException marks the failure as already reported, so the outer catch
                    // ends the job without rethrowing.
                    throw new CancelledException();
                }
                if (booleanValue) {
                    SignIn signIn2 = this.signIn;
                    try {
                        // The Task reports asynchronously, and its failure listener runs on the
                        // main thread. A retriever failure therefore only triggers
                        // OtpFailureToastJob and does not stop the login post below.
                        Task<Void> task = SmsRetriever.getClient(signIn2).startSmsRetriever();
                        Intrinsics.checkNotNullExpressionValue(task, "client.startSmsRetriever()");
                        SmsRetrieverFailureListener listener = new SmsRetrieverFailureListener(this.signIn);
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
                        Pair[] pairArr2 = new Pair[1];
                        StringBuilder sb2 = new StringBuilder();
                        SignInBinding binding3 = this.signIn.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable text2 = binding3.logPhoneNumberCountryCodeET.getText();
                        SignInBinding binding4 = this.signIn.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        sb2.append(text2);
                        sb2.append(binding4.logPhoneNumberET.getText());
                        pairArr2[0] = new Pair("phoneNumber", sb2.toString());
                        // The login reply is not read; only a thrown exception changes the flow.
                        apiClient.post(MapsKt.hashMapOf(pairArr2), "https://api.service.example/api/user/login");
                    } catch (Exception e) {
                        Log.e("ERR", e.toString());
                        String message = e instanceof ApiException ? String.valueOf(e.getMessage())
                                : "Something went wrong! Please try again later.";
                        BuildersKt.launch(signIn2, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToastTask(this.signIn, message, null));
                        throw new CancelledException();
                    }
                    SignIn signIn3 = this.signIn;
                    // Reached only when both the SMS-retriever call and the login post returned
                    // without throwing.
                    BuildersKt.launch(signIn3, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OtpSentUiJob(null, signIn3));
                } else {
                    SignIn signIn4 = this.signIn;
                    // No account exists for this number, so the sign-up job receives the entered
                    // fields.
                    BuildersKt.launch(signIn4, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NavigateToSignUpJob(null, signIn4));
                }
            } catch (Exception e2) {
                SignIn signIn5 = this.signIn;
                // Launched on every exception that reaches here, whether or not it was already
                // reported, and before any rethrow; success paths never launch it.
                BuildersKt.launch(signIn5, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SignInProceedCoroutine(null, signIn5));
                if (!(e2 instanceof CancelledException)) {
                    throw e2;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
