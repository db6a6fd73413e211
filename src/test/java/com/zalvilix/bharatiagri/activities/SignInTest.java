/*
 * Robolectric tests of the SignIn activity against Backend, for both the route from a typed number
 * to an OTP and the route from an OTP to Home. Each test starts Backend, grants location, and
 * gives the phone an Indian network so the country code field fills in 91 by itself. The helpers
 * either open the screen blank and submit a number, or open it already in OTP mode with extras.
 * They then use waitFor to poll for toasts or started activities, because the requests finish
 * asynchronously. A successful login is judged by Home being started and by token, id and location
 * being stored in the "prefs" SharedPreferences.
 */
package com.zalvilix.bharatiagri.activities;

import static com.zalvilix.bharatiagri.fragments.HomeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.zalvilix.bharatiagri.databinding.SignInBinding;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import app.ui.handlers.SmsRetrieverFailureListener;
import backend.Backend;
import events.MessageEvent;

/** The launcher screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Shared by all tests in the class and only ever incremented, so no two tests in one run get
     * the same number. The clock remainder moves each run to a new offset. It stays below 10^8 at
     * the start, so freshNumber stays ten digits; for example, 12345678 gives "9012345678".
     */
    private static long next = System.currentTimeMillis() % 100000000L;
    private ActivityController<SignIn> controller;
    private SignIn signIn;

    @Before
    public void setUp() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // Location already granted (so no permission screen opens); the SMS retriever's broadcast permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, "com.google.android.gms.auth.api.phone.permission.SEND");
        // A phone on an Indian network, so the country code field shows 91.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("in");
    }

    @After
    public void tearDown() {
        // The controller is still null when a test fails before opening the screen. Otherwise the
        // activity is taken through the rest of its lifecycle so it does not outlive the test.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static String freshNumber() {
        return String.valueOf(9000000000L + next++);
    }

    /**
     * A null intent means a plain launch with no extras; enterNumber opens the screen this way.
     */
    private SignInBinding open(Intent intent) {
        controller = Robolectric.buildActivity(SignIn.class, intent).setup();
        signIn = controller.get();
        return signIn.getBinding();
    }

    /** Starts in OTP mode, as sign-up leaves it, for a registered number, and waits for "OTP sent!". */
    private SignInBinding openInOtpMode(String countryCode, String phone) {
        // Called only for its side effect of registering the number; the returned token is
        // dropped. This makes the number count as an existing user, so an OTP is sent rather than
        // SignUp being opened.
        Backend.token(countryCode + phone);
        SignInBinding b = open(new Intent(RuntimeEnvironment.getApplication(), SignIn.class)
                .putExtra("countryCode", countryCode).putExtra("phoneNumber", phone));
        waitFor(() -> ShadowToast.showedToast("OTP sent!"));
        assertEquals(View.VISIBLE, b.logOtpET.getVisibility());
        return b;
    }

    private SignInBinding enterNumber(String phone) {
        SignInBinding b = open(null);
        assertEquals("91", b.logPhoneNumberCountryCodeET.getText().toString());
        b.logPhoneNumberET.setText(phone);
        b.logSubButt.performClick();
        return b;
    }

    /**
     * Drains the main looper, gives background work 50 ms to post its results, then drains again.
     * Repeated calls let work that would have happened show up, so that its absence can be
     * asserted.
     */
    private static void sleepAndIdle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent waitForNextActivity() {
        // peek leaves the started intent in place while polling; getNextStartedActivity then
        // consumes it, so a later call sees only the activity that follows.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        return shadowOf(signIn).getNextStartedActivity();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    private void assertLoggedIn() {
        // Every stored value must be non-null, because the key is read with null as its default.
        assertEquals(Home.class.getName(), waitForNextActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("Login successful!"));
        assertNotNull(prefs().getString("token", null));
        assertNotNull(prefs().getString("id", null));
        assertNotNull(prefs().getString("location", null));
    }

    @Test
    public void storedTokenOpensHome() {
        // The token is saved before launch, so SignIn redirects during setup on its own. The next
        // activity can therefore be read at once, with no waiting.
        prefs().edit().putString("token", Backend.token("91" + freshNumber())).apply();
        controller = Robolectric.buildActivity(SignIn.class).setup();
        signIn = controller.get();
        assertEquals(Home.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        // SignIn finishes itself, so Back does not return to the sign-in screen.
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void existingUserGetsOtp() {
        String phone = freshNumber();
        Backend.token("91" + phone);
        SignInBinding b = enterNumber(phone);
        waitFor(() -> ShadowToast.showedToast("OTP sent!"));
        assertEquals(View.VISIBLE, b.logOtpET.getVisibility());
        assertEquals("Resend OTP", b.logSubButt.getText().toString());
        assertTrue(b.logSubButt.isClickable());
        // The OTP is looked up under country code plus number, "91" followed by the digits;
        // non-null shows that Backend really issued one.
        assertNotNull(Backend.otpFor("91" + phone));
    }

    @Test
    public void unknownNumberOpensSignUp() {
        String phone = freshNumber();
        enterNumber(phone);
        Intent intent = waitForNextActivity();
        assertEquals(SignUp.class.getName(), intent.getComponent().getClassName());
        assertEquals("91", intent.getStringExtra("countryCode"));
        assertEquals(phone, intent.getStringExtra("phoneNumber"));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void failureResetsButton() {
        // An empty number is rejected. The test waits for the label to go back to "Proceed" and
        // for the OTP field to stay hidden.
        SignInBinding b = enterNumber("");
        waitFor(() -> "Proceed".contentEquals(b.logSubButt.getText()));
        assertTrue(ShadowToast.showedToast("Please enter a valid phone number!"));
        assertTrue(b.logSubButt.isClickable());
        assertEquals(View.GONE, b.logOtpET.getVisibility());
        // The SMS retriever failing to start (here Play services wait for the user to install them).
        new SmsRetrieverFailureListener(signIn).onFailure(new Exception("no Play services"));
        // The failure is fed through a listener built directly on the activity, and it must
        // surface as its own toast.
        waitFor(() -> ShadowToast.showedToast("Could not start OTP detection!"));
    }

    @Test
    public void resendOtp() {
        // In OTP mode the submit button reads "Resend OTP", so a second click asks for a new code.
        SignInBinding b = openInOtpMode("91", freshNumber());
        b.logSubButt.performClick();
        waitFor(() -> ShadowToast.showedToast("OTP re-sent successfully!"));
    }

    @Test
    public void typedOtpLogsIn() {
        String phone = freshNumber();
        // A number from another country than the phone's network keeps the code it came with.
        SignInBinding b = openInOtpMode("44", phone);
        // The country code field keeps the 44 passed in the extras instead of the 91 from the
        // network.
        assertEquals("44", b.logPhoneNumberCountryCodeET.getText().toString());
        // The key is "44" plus the number, matching the country code the screen kept.
        b.logOtpET.setText(Backend.otpFor("44" + phone));
        b.logSubButt.performClick();
        assertLoggedIn();
    }

    @Test
    public void smsWithOtpLogsIn() {
        String phone = freshNumber();
        openInOtpMode("91", phone);
        // What the SMS retriever broadcasts when the SMS arrives.
        signIn.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + Backend.otpFor("91" + phone)));
        // The broadcast carries the OTP inside the SMS text, and SignIn completes the login with
        // no typing.
        assertLoggedIn();
    }

    @Test
    public void textWithoutFourDigitsOrWrongOtp() {
        String phone = freshNumber();
        SignInBinding b = openInOtpMode("91", phone);
        // Clears the "OTP sent!" toast, so the null check below sees only what the posted message
        // causes.
        ShadowToast.reset();
        // "12a3" has no four consecutive digits. The assertions expect the message to cause
        // neither a toast nor a new activity.
        EventBus.getDefault().post(new MessageEvent("OTP 12a3"));
        // Five rounds of sleepAndIdle give roughly 250 ms for any delayed reaction to appear.
        for (int i = 0; i < 5; i++) sleepAndIdle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(signIn).peekNextStartedActivity());

        String otp = Backend.otpFor("91" + phone);
        // Picks a four-digit code that is always different from the issued one: 2222 if the OTP is
        // 1111, otherwise 1111.
        b.logOtpET.setText(otp.equals("1111") ? "2222" : "1111");
        b.logSubButt.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal text from Backend is shown verbatim as the toast.
        assertEquals(Backend.WRONG_OTP, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).peekNextStartedActivity());
        // A failed check must not store a token.
        assertNull(prefs().getString("token", null));
    }
}
