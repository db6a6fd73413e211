/*
 * Robolectric tests of the SignUp activity opened with a number as extras, the way SignIn hands it
 * over. setUp enables the GPS provider, and simulateLocation pushes a fix through the shadow
 * LocationManager. The MaterialDialog pickers are driven by laying out their list and clicking
 * rows. The tests check four things: a full form is recorded in Backend and SignIn is started with
 * the same number; the app's checks stop submission in a fixed order; a refusal from Backend shows
 * its message; and the permission request path either fails or fetches the location.
 */
package com.zalvilix.bharatiagri.activities;

import static com.zalvilix.bharatiagri.fragments.HomeHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import databinding.SignUpBinding;

/** Sign-up from the number the sign-in screen hands over, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Numbers start at 8000000000 and the counter stays below 10^8, so they never meet
     * SignInTest's 9000000000 range.
     */
    private static long next = System.currentTimeMillis() % 100000000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this initializer gives every test its own
     * number.
     */
    private final String phone = String.valueOf(8000000000L + next++);
    private ActivityController<SignUp> controller;
    private SignUp signUp;
    private SignUpBinding b;

    @Before
    public void setUp() {
        Backend.start();
        // Without an enabled provider, the simulated fixes below would have no provider to arrive
        // through.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(SignUp.class, new Intent(app, SignUp.class)
                .putExtra("countryCode", "91").putExtra("phoneNumber", phone)).setup();
        signUp = controller.get();
        // Reads the activity's binding field directly, so the assertions can reach its views.
        b = signUp.binding;
    }

    /**
     * Both clock fields are set to now, so the fix carries current timestamps. Idling the main
     * looper delivers it to SignUp's listener before the caller asserts. SignUp stores it as
     * "18.52,73.86".
     */
    private void simulateLocation() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.52);
        location.setLongitude(73.86);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the field and waits for the picker it opens. */
    private MaterialDialog openPicker(View field) {
        // The previous dialog is remembered so that the wait below accepts only a newly shown one.
        // Until the list arrives the field itself reads "Loading...".
        Dialog before = ShadowDialog.getLatestDialog();
        field.performClick();
        assertEquals("Loading...", ((TextView) field).getText().toString());
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A RecyclerView inside a dialog gets no layout pass here, so findViewHolderForAdapterPosition
     * would return null. Measuring and laying out at a fixed 1000 by 2000 creates the rows first,
     * and idling then runs what the click posts.
     */
    private static void clickItem(MaterialDialog dialog, int position) {
        RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the latest dialog shows this text. */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void signUpRegistersAndOpensSignInInOtpMode() {
        // Granted before opening, so SignUp fetches the location at once instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        simulateLocation();
        assertEquals("Location fetched!", b.tvLocation.getText().toString());

        b.fullNameInput.setText("Asha Patil");
        b.emailInput.setText("asha@example.com");
        b.firmNameInput.setText("Patil Traders");
        b.cityInput.setText("Pune");
        b.regPincodeET.setText("411001");
        b.termsCheckBox.setChecked(true);

        MaterialDialog commodities = openPicker(b.commodityButton);
        // Rows 0 and 1 are both selected and then confirmed with the positive button. The field
        // shows "Wheat, Rice", and the registration stores them as "c1,c2".
        clickItem(commodities, 0);
        clickItem(commodities, 1);
        DialogActionExtKt.getActionButton(commodities, WhichButton.POSITIVE).performClick();
        assertEquals("Wheat, Rice", b.commodityButton.getText().toString());
        clickItem(openPicker(b.stateButton), 0);
        assertEquals("Maharashtra", b.stateButton.getText().toString());
        // The district list depends on the state chosen above; row 1 under it is Nashik.
        clickItem(openPicker(b.districtButton), 1);
        assertEquals("Nashik", b.districtButton.getText().toString());

        b.submitButton.performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        Intent intent = shadowOf(signUp).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), intent.getComponent().getClassName());
        assertEquals("91", intent.getStringExtra("countryCode"));
        assertEquals(phone, intent.getStringExtra("phoneNumber"));
        assertTrue(signUp.isFinishing());
        Map<String, String> user = Backend.registration("91" + phone);
        // The fields are joined with "|" in a fixed order, so one assertion covers the whole
        // registration, including the location as "lat,lng".
        assertEquals("Asha Patil|asha@example.com|Patil Traders|Maharashtra|Nashik|Pune|411001|18.52,73.86|c1,c2",
                String.join("|", user.get("fullName"), user.get("email"), user.get("firmName"), user.get("state"),
                        user.get("district"), user.get("city"), user.get("pinCode"), user.get("location"), user.get("subscribed")));
    }

    @Test
    public void checksStopSubmissionInOrderAndRefusalShowsMessage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        // Choosing a district before a state is refused with a toast and opens no picker.
        b.districtButton.performClick();
        assertTrue(ShadowToast.showedToast("Please select a state first!"));

        // Each submit shows only the first failing check, in this order: terms, then PIN length,
        // then location. A five-digit PIN fails the length check. An empty PIN gets past that
        // check, and the location check is what surfaces next.
        b.submitButton.performClick();
        assertTrue(dialogSays("You must agree to the terms and conditions to sign up!"));
        b.termsCheckBox.setChecked(true);
        b.regPincodeET.setText("41100");
        b.submitButton.performClick();
        assertTrue(dialogSays("PIN code must be a 6 digit number!"));
        b.regPincodeET.setText("");
        b.submitButton.performClick();
        assertTrue(dialogSays("Unable to fetch your location"));

        // Everything the app checks passes; the stand-in refuses a form without a name.
        simulateLocation();
        // Every check in the app now passes, so the form is sent. The name is blank, and Backend's
        // refusal appears as a toast.
        b.submitButton.performClick();
        waitFor(() -> ShadowToast.showedToast("Please enter your full name!"));
        // Nothing is registered and no activity starts after the refusal.
        assertEquals(null, Backend.registration("91" + phone));
        assertEquals(null, shadowOf(signUp).peekNextStartedActivity());
    }

    /** Opens without the permission: SignUp asks for it, and the answer comes back through the activity. */
    private void openAndAnswer(int result) {
        // Denied first, so opening makes SignUp request the permission.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        ShadowActivity.PermissionsRequest request = shadowOf(signUp).getLastRequestedPermission();
        // The request code must be 23, and the same code is fed back below.
        assertEquals(23, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // On a grant, the app's permission state changes too, so any later check inside SignUp
        // agrees with the result array.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(request.requestedPermissions);
        // The result is delivered by a direct call, as the system would deliver the user's answer.
        signUp.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{result});
    }

    @Test
    public void askedPermissionDeniedFailsAndGrantedFetches() {
        openAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals("Failed to get location!", b.tvLocation.getText().toString());
        assertEquals(null, signUp.location);
        // Destroyed before reopening because open replaces the controller, and tearDown only ends
        // the last one.
        controller.pause().stop().destroy();

        // An interrupted request delivers empty arrays: no grant either.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        // Empty arrays carry no grant, so the outcome matches an explicit denial.
        signUp.onRequestPermissionsResult(23, new String[0], new int[0]);
        assertEquals("Failed to get location!", b.tvLocation.getText().toString());
        controller.pause().stop().destroy();

        openAndAnswer(PackageManager.PERMISSION_GRANTED);
        simulateLocation();
        assertEquals("Location fetched!", b.tvLocation.getText().toString());
        // Once granted, the fix is stored as latitude and longitude joined by a comma.
        assertEquals("18.52,73.86", signUp.location);
    }
}
