/*
 * Builds a LineHeightTextView under one theme, applies a text appearance read from a context that
 * may have another theme, and reads the resulting line height. Appearances that set a line height
 * give 20, 30 or 40. An appearance with none, or a theme whose name marks the feature as off,
 * leaves the starting height alone.
 */
package textview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.clubedosprogramadores.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    // The appearance is read in appearanceTheme; a reference it leaves unresolved comes from the
    // view's own theme.
    private static int lineHeightAfter(int viewTheme, int appearanceTheme, int appearance) {
        Context app = RuntimeEnvironment.getApplication();
        // Null attributes and default style 0 give the view its theme's starting line height
        // before any appearance is applied.
        LineHeightTextView view = new LineHeightTextView(new ContextThemeWrapper(app, viewTheme), null, 0);
        view.setTextAppearance(new ContextThemeWrapper(app, appearanceTheme), appearance);
        return view.getLineHeight();
    }

    private static int lineHeightAfter(int theme, int appearance) {
        return lineHeightAfter(theme, theme, appearance);
    }

    @Test
    public void appliesTheAppearancesLineHeight() {
        assertEquals(20, lineHeightAfter(R.style.Theme_Test, R.style.AppearanceBoth));
        assertEquals(30, lineHeightAfter(R.style.Theme_Test, R.style.AppearanceApp));
        assertEquals(40, lineHeightAfter(R.style.Theme_Test, R.style.AppearanceReference));
        // Theme_Material cannot resolve the appearance's reference, yet the result is still 40, so
        // the value comes from the view's theme.
        assertEquals(40, lineHeightAfter(R.style.Theme_Test, android.R.style.Theme_Material, R.style.AppearanceReference));
    }

    @Test
    public void keepsLineHeightWhenUnsetOrTurnedOff() {
        int unchanged = lineHeightAfter(R.style.Theme_Test, R.style.AppearanceNone);

        // Under the off theme, AppearanceApp, which gives 30 in Theme_Test, leaves the height
        // where no appearance would put it.
        assertEquals(unchanged, lineHeightAfter(R.style.Theme_Test_LineHeightOff, R.style.AppearanceApp));
    }
}
