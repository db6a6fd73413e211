/*
 * Inflates sign_in and keeps the logo, the OTP, country code and phone number fields, and the
 * submit button. The private constructor makes inflate the only way to build it, and every field
 * is looked up once there.
 */
package com.zalvilix.bharatiagri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.zalvilix.bharatiagri.R;

/**
 * View binding for layout sign_in (written by hand: the build has no binding generator).
 */
public final class SignInBinding {
    private final View rootView;
    public final ImageView baLogo;
    public final EditText logOtpET;
    public final EditText logPhoneNumberCountryCodeET;
    public final EditText logPhoneNumberET;
    public final MaterialButton logSubButt;

    /**
     * A field is null when sign_in has no view with its id; nothing here checks for that.
     */
    private SignInBinding(View rootView) {
        this.rootView = rootView;
        this.baLogo = rootView.findViewById(R.id.baLogo);
        this.logOtpET = rootView.findViewById(R.id.logOtpET);
        this.logPhoneNumberCountryCodeET = rootView.findViewById(R.id.logPhoneNumberCountryCodeET);
        this.logPhoneNumberET = rootView.findViewById(R.id.logPhoneNumberET);
        this.logSubButt = rootView.findViewById(R.id.logSubButt);
    }

    public static SignInBinding inflate(LayoutInflater inflater) {
        // The view is returned unattached; the caller hands getRoot() to setContentView or to a
        // parent.
        return new SignInBinding(inflater.inflate(R.layout.sign_in, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
