/*
 * Gives a view a context carrying the theme overlay named by materialThemeOverlay in its
 * attributes or default style, then re-applies any theme set directly on the view over that
 * overlay, so the view's own theme wins.
 */
package contextwrap;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.clubedosprogramadores.app.R;

import themes.ThemedContextWrapper;

public abstract class ThemeOverlayWrapper {

    public static final int[] THEME_ATTRS = {
        android.R.attr.theme,
        R.attr.theme
    };

    public static final int[] THEME_OVERLAY_ATTRS = {
        R.attr.materialThemeOverlay
    };

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayAttrs = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = overlayAttrs.getResourceId(0, 0);
        overlayAttrs.recycle();

        // Matching the existing wrapper's resource stops repeated calls from stacking identical
        // wrappers.
        boolean isAlreadyWrapped = (context instanceof ThemedContextWrapper)
                && ((ThemedContextWrapper) context).themeResource == themeOverlayId;

        if (themeOverlayId == 0 || isAlreadyWrapped) {
            return context;
        }

        ThemedContextWrapper wrapped = new ThemedContextWrapper(context, themeOverlayId);
        TypedArray themeAttrs = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int primaryTheme = themeAttrs.getResourceId(0, 0);
        int fallbackTheme = themeAttrs.getResourceId(1, 0);
        themeAttrs.recycle();

        // android:theme at index 0 wins over the app theme at index 1; if both are missing, only
        // the overlay applies.
        int resolvedTheme = (primaryTheme != 0) ? primaryTheme : fallbackTheme;
        if (resolvedTheme != 0) {
            wrapped.getTheme().applyStyle(resolvedTheme, true);
        }
        return wrapped;
    }
}
