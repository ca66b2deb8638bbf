/*
 * Reads one flag from a context's theme, returning a caller-chosen default when the theme has no
 * boolean there.
 */
package attrutil;

import android.content.Context;
import android.util.TypedValue;

public abstract class AttrResolver {

    // Returns the theme's boolean value of attr, or fallback when the theme holds no boolean for it.
    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedValue tv = new TypedValue();
        // Passing true follows references, so an attribute that points at a boolean resource still
        // resolves; any non-zero data counts as true.
        if (context.getTheme().resolveAttribute(attr, tv, true) && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
            return tv.data != 0;
        }
        return fallback;
    }
}
