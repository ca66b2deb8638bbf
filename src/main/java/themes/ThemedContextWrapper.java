/*
 * Extends ContextThemeWrapper only to keep the overlay style id readable after construction.
 */
package themes;

import android.content.Context;
import android.view.ContextThemeWrapper;

// Keeps the theme id it was made with, so callers can tell which overlay wraps a context.
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResource;

    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResource = themeResId;
    }
}
