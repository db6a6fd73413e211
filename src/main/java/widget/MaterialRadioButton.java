package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.karumi.dexter.R;

import app.helpers.k_2;

import f7.q_2;

import i7.c_2;

import p7.a_2;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Row i pairs with colors[i] in getMaterialThemeColorsTintList. ColorStateList uses the first
     * matching row, and a negated attribute means that state must be absent.
     */
    public static final int[][] CHECKED_STATES = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and then reused, so later theme changes are not picked up.
     */
    public ColorStateList cachedTintList;

    public boolean useMaterialThemeColors;


    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                a_2.a(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        com.zalvilix.bharatiagri.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        // Attributes are read from the view's own context, the one returned by a_2.a and passed to
        // super, not from the constructor argument.
        context = getContext();

        TypedArray a =
                q_2.d(
                        context,
                        attrs,
                        n6.a_2.s,
                        R.attr.radioButtonStyle,
                        com.zalvilix.bharatiagri.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // Index 0 of the styled attributes, when present, sets the tint. Index 1 is the
        // theme-colors flag and defaults to false.
        if (a.hasValue(0)) {
            setButtonTintList(c_2.a(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors apply only when no tint was set, so a tint from index 0 wins.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null. It does not restore any tint set earlier.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (cachedTintList != null) {
            return cachedTintList;
        }
        int colorControlActivated = k_2.i(this, R.attr.colorControlActivated);
        int colorOnSurface =
                k_2.i(this, com.zalvilix.bharatiagri.R.attr.colorOnSurface);
        int colorSurface = k_2.i(this, com.zalvilix.bharatiagri.R.attr.colorSurface);

        int[] colors = new int[CHECKED_STATES.length];
        // The enabled and checked row uses factor 1. Enabled and unchecked uses 0.54. Both
        // disabled rows use 0.38 whether checked or not.
        colors[0] = k_2.n(colorSurface, colorControlActivated, 1f);
        colors[1] = k_2.n(colorSurface, colorOnSurface, 0.54f);
        colors[2] = k_2.n(colorSurface, colorOnSurface, 0.38f);
        colors[3] = k_2.n(colorSurface, colorOnSurface, 0.38f);

        cachedTintList = new ColorStateList(CHECKED_STATES, colors);
        return cachedTintList;
    }
}
