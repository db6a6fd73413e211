package widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;
import com.zalvilix.bharatiagri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The radio button's tint: theme colours per state, unless the layout gives a tint of its own. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {

    private static final int[] ENABLED_CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    private static final int[] ENABLED_UNCHECKED = {android.R.attr.state_enabled};
    private static final int[] DISABLED = {};

    @Test
    public void themeColoursTintEachStateAndALayoutTintWins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);

        AttributeSet themed = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, themed);
        activity.setContentView(button);

        ColorStateList tint = button.getButtonTintList();
        assertEquals(MaterialColors.getColor(button, R.attr.colorControlActivated), tint.getColorForState(ENABLED_CHECKED, 0));
        // On-surface black over the white surface at 54% and 38%.
        assertEquals(0xFF757575, tint.getColorForState(ENABLED_UNCHECKED, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(DISABLED, 0));

        AttributeSet tinted = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#FF0000")
                .addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton red = new MaterialRadioButton(activity, tinted);
        activity.setContentView(red);

        assertEquals(Color.RED, red.getButtonTintList().getColorForState(ENABLED_UNCHECKED, 0));
    }
}
