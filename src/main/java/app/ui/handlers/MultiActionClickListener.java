package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.zalvilix.bharatiagri.activities.Home;
import com.zalvilix.bharatiagri.activities.SignIn;

import databinding.ActivityBinding;
import databinding.HomeBinding;

import kd.Dispatchers;

import x2.Intrinsics;

/**
 * One click listener for three screens. kind is set by whichever constructor ran and decides how
 * target is cast in onClick.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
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
        // kind 0 expects a HomeBinding and kind 1 a Home. Any other kind is treated as SignIn, so
        // a mismatched target fails on the cast.
        switch (kind) {
            case 0:
                HomeBinding homeBinding = (HomeBinding) target;
                int i = Home.ZERO;
                Intrinsics.checkNotNullParameter(homeBinding, "$binding");
                ((DrawerLayout) homeBinding.drawerLayout).o((NavigationView) homeBinding.navigationView);
                return;
            case 1:
                Home home = (Home) target;
                int i2 = Home.ZERO;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Starts the commodity load on Dispatchers.c rather than on the click thread.
                fa.f_2.w(home, Dispatchers.c, null, new LoadHomeCommoditiesTask(null, home), 2, null);
                return;
            default:
                SignIn signIn = (SignIn) target;
                int i3 = SignIn.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(signIn, "this$0");
                // Each read of binding is checked again. An unset binding throws the
                // uninitialized-property error, not a NullPointerException.
                ActivityBinding activityBinding = signIn.binding;
                if (activityBinding != null) {
                    ((MaterialButton) activityBinding.submitButton).setText("Loading...");
                    ActivityBinding activityBinding2 = signIn.binding;
                    if (activityBinding2 != null) {
                        ((MaterialButton) activityBinding2.submitButton).setClickable(false);
                        ActivityBinding activityBinding3 = signIn.binding;
                        if (activityBinding3 != null) {
                            // A visible OTP message means a code was already sent, so this tap
                            // resends it. Otherwise it sends the first one.
                            if (((TextView) activityBinding3.otpMessage).getVisibility() == 0) {
                                fa.f_2.w(signIn, Dispatchers.c, null, new ResendOtpJob(null, signIn), 2, null);
                                return;
                            }
                            fa.f_2.w(signIn, Dispatchers.c, null, new SendOtpJob(null, signIn), 2, null);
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
