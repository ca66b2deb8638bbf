/*
 * Checks how ThemeOverlayWrapper.wrap chooses an overlay and whether it wraps the context. The
 * overlay comes from the default style or from the view's attributes, and the context is wrapped
 * in a ThemedContextWrapper. A marker attribute set to a different integer in each overlay style
 * shows which style ended up on top of the theme.
 */
package contextwrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.clubedosprogramadores.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themes.ThemedContextWrapper;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayWrapperTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static int marker(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.marker, tv, true);
        // The resolve result is ignored; if marker is missing, data keeps the new TypedValue's 0,
        // which no assertion expects.
        return tv.data;
    }

    @Test
    public void wrapsWithTheOverlayAndThemeOnTop() {
        // With no attributes, the overlay comes from the default style WidgetWithOverlay, which
        // yields OverlayOne and marker 1.
        Context fromStyle = ThemeOverlayWrapper.wrap(app, null, 0, R.style.WidgetWithOverlay);
        assertEquals(R.style.OverlayOne, ((ThemedContextWrapper) fromStyle).themeResource);
        assertEquals(1, marker(fromStyle));

        AttributeSet both = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/OverlayOne")
                .addAttribute(android.R.attr.theme, "@style/OverlayTwo")
                .addAttribute(R.attr.theme, "@style/OverlayThree")
                .build();
        // With the overlay, android:theme and the app theme attribute all set, OverlayTwo from
        // android:theme ends up on top, giving 2.
        assertEquals(2, marker(ThemeOverlayWrapper.wrap(app, both, 0, 0)));

        AttributeSet appTheme = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/OverlayOne")
                .addAttribute(R.attr.theme, "@style/OverlayThree")
                .build();
        // Without android:theme, the app theme attribute OverlayThree goes over OverlayOne and
        // gives 3.
        assertEquals(3, marker(ThemeOverlayWrapper.wrap(app, appTheme, 0, 0)));
    }

    @Test
    public void leavesContextWithoutOverlayOrAlreadyWrapped() {
        // With no overlay from attributes or style, wrap returns the very same context object.
        assertSame(app, ThemeOverlayWrapper.wrap(app, null, 0, 0));

        Context wrapped = ThemeOverlayWrapper.wrap(app, null, 0, R.style.WidgetWithOverlay);
        // A context that wrap already produced with this overlay comes back unchanged, so wrapping
        // twice does not stack a second overlay.
        assertSame(wrapped, ThemeOverlayWrapper.wrap(wrapped, null, 0, R.style.WidgetWithOverlay));
    }
}
