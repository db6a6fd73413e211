/*
 * Radio button that can tint its button with colors resolved from the current Material theme. The
 * constructor wraps the context in a theme overlay, applies an explicit buttonTint attribute if
 * one is present, and records the useMaterialThemeColors flag. onAttachedToWindow then installs
 * the theme tint only when that flag is set and no tint list exists yet.
 * getMaterialThemeColorsTintList builds the four-state list once and keeps it in cachedTintList.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zalvilix.bharatiagri.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Four state sets in a fixed order. getMaterialThemeColorsTintList fills colors by index, so
     * colors[k] belongs to row k. A negative attribute means that state must be absent; for
     * example, the second row matches enabled and unchecked. ColorStateList uses the first
     * matching row, and together the rows cover every enabled and checked combination.
     */
    public static final int[][] CHECKED_STATES = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Filled on the first call to getMaterialThemeColorsTintList and returned on later calls.
     * Nothing resets it, so each view resolves its theme colors only once.
     */
    public ColorStateList cachedTintList;

    public boolean useMaterialThemeColors;


    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                MaterialThemeOverlay.wrap(
                        context,
                        attrs,
                        R.attr.radioButtonStyle,
                        com.zalvilix.bharatiagri.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        // Attributes are read from the view's own context, the one returned by MaterialThemeOverlay.wrap
        // and passed to super, not from the constructor argument.
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        com.zalvilix.bharatiagri.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycling hands the TypedArray back for reuse, so it must come after the last read from
        // a.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check lets a tint set from XML in the constructor, or set in code before
        // attaching, take precedence over the theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which removes any tint, including one that came
        // from buttonTint.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (cachedTintList != null) {
            return cachedTintList;
        }
        int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
        int colorOnSurface =
                MaterialColors.getColor(this, com.zalvilix.bharatiagri.R.attr.colorOnSurface);
        int colorSurface = MaterialColors.getColor(this, com.zalvilix.bharatiagri.R.attr.colorSurface);

        int[] colors = new int[CHECKED_STATES.length];
        // MaterialColors.layer draws the second color over colorSurface at the given alpha. The
        // enabled checked state uses the full activation color, enabled unchecked uses
        // colorOnSurface at 54 percent, and both disabled rows use it at 38 percent.
        colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
        colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
        colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
        colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

        cachedTintList = new ColorStateList(CHECKED_STATES, colors);
        return cachedTintList;
    }
}
