/*
 * Click handler shared by three screens, where the constructor used sets both the stored target
 * and the action. Built with a home binding it opens the navigation drawer; built with Home it
 * launches the home commodity load; built with SignIn it marks the sign-in button as loading,
 * disables it and starts one of two background jobs, chosen by whether the OTP field is visible.
 * The target is kept as Object and cast back in onClick, so kind and target have to match, as each
 * constructor sets them together.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.zalvilix.bharatiagri.activities.Home;
import com.zalvilix.bharatiagri.activities.SignIn;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.zalvilix.bharatiagri.databinding.SignInBinding;
import databinding.HomeBinding;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 means a HomeBinding target and 1 a Home target; onClick treats any other value as SignIn.
     */
    public final int kind;
    /**
     * Holds a HomeBinding, Home or SignIn matching kind; a mismatch would fail with
     * ClassCastException in onClick.
     */
    public final Object target;

    public MultiActionClickListener(HomeBinding homeBinding) {
        this.kind = 0;
        this.target = homeBinding;
    }

    public MultiActionClickListener(Home home) {
        this.kind = 1;
        this.target = home;
    }

    public MultiActionClickListener(SignIn signIn) {
        this.kind = 2;
        this.target = signIn;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                HomeBinding homeBinding = (HomeBinding) target;
                Intrinsics.checkNotNullParameter(homeBinding, "$binding");
                // Opens the drawer that contains the navigation view.
                homeBinding.drawerLayout.openDrawer(homeBinding.navigationView);
                return;
            case 1:
                Home home = (Home) target;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Starts the commodity load on Dispatchers.IO rather than on the click thread.
                BuildersKt.launch(home, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadHomeCommoditiesTask(home).run(continuation));
                return;
            default:
                SignIn signIn = (SignIn) target;
                Intrinsics.checkNotNullParameter(signIn, "this$0");
                // Each of the three reads of signIn.binding is checked on its own; a null at any
                // of them throws UninitializedPropertyAccessException for binding before any job
                // is launched.
                SignInBinding activityBinding = signIn.binding;
                if (activityBinding != null) {
                    // The button shows the loading text and is made unclickable before the launch,
                    // so a second tap cannot start a duplicate job.
                    activityBinding.logSubButt.setText("Loading...");
                    SignInBinding activityBinding2 = signIn.binding;
                    if (activityBinding2 != null) {
                        activityBinding2.logSubButt.setClickable(false);
                        SignInBinding activityBinding3 = signIn.binding;
                        if (activityBinding3 != null) {
                            // Visibility 0 is View.VISIBLE: with the OTP field shown ResendOtpJob
                            // runs, otherwise CheckUserExistsJob runs; both go to the IO
                            // dispatcher.
                            if (((TextView) activityBinding3.logOtpET).getVisibility() == 0) {
                                BuildersKt.launch(signIn, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResendOtpJob(null, signIn));
                                return;
                            }
                            BuildersKt.launch(signIn, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CheckUserExistsJob(null, signIn));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
