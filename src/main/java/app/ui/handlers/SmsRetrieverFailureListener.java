/*
 * Failure callback for the SMS retriever task started by CheckUserExistsJob. It ignores the
 * exception and launches OtpFailureToastJob on Dispatchers.getMain() in the SignIn activity's
 * scope.
 */
package app.ui.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalvilix.bharatiagri.activities.SignIn;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SmsRetrieverFailureListener implements OnFailureListener {
    public final SignIn activity;

    public SmsRetrieverFailureListener(SignIn activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        SignIn activity = this.activity;
        BuildersKt.launch(activity, Dispatchers.getMain(), CoroutineStart.DEFAULT, new OtpFailureToastJob(null, activity));
    }
}
