package app.ui.handlers;

import com.google.android.gms.tasks.OnFailureListener;
import com.zalvilix.bharatiagri.activities.SignIn;

/**
 * Reacts to a failed SMS retriever start: the exception is ignored, and OtpFailureToastJob is
 * handed off with the SignIn activity.
 */
public final class SmsRetrieverFailureListener implements OnFailureListener {
    public final SignIn activity;

    public SmsRetrieverFailureListener(SignIn activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exc) {
        SignIn activity = this.activity;
        kd.e0_2 dispatchers = kd.e0_2.a;
        fa.f_2.w(activity, md.l_2.a, null, new OtpFailureToastJob(null, activity), 2, null);
    }
}
