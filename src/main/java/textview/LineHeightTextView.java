/*
 * Text view that, after a text appearance is applied, also takes a line height from that
 * appearance style when a theme flag allows it; getFirstDimensionPixelSize picks the first usable
 * dimension from a list of style indices.
 */
package textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import attrutil.AttrResolver;

import com.clubedosprogramadores.app.R;

import norberio.ThemeAttributes;

import widget.BaseTextView;

public final class LineHeightTextView extends BaseTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Returns the first non-negative dimension among the given indices; theme attribute references are resolved.
    public static int getFirstDimensionPixelSize(Context context, TypedArray ta, int... indices) {
        int value = -1;
        int i = 0;
        // Stops at the first value of zero or more, e.g. for indices 1, 2 with index 1 unset, -1
        // comes back and index 2 is read; no usable index, or none given, returns -1.
        while (i < indices.length && value < 0) {
            int styleIndex = indices[i];
            TypedValue tv = new TypedValue();
            // A TYPE_ATTRIBUTE value's data holds a theme attribute id, so the
            // dimension is read from the theme instead.
            if (ta.getValue(styleIndex, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray styled = context.getTheme()
                        .obtainStyledAttributes(new int[]{tv.data});
                value = styled.getDimensionPixelSize(0, -1);
                styled.recycle();
            } else {
                value = ta.getDimensionPixelSize(styleIndex, -1);
            }
            i++;
        }
        return value;
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The flag defaults to true, so a theme that never defines it still gets the line height.
        if (AttrResolver.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray ta = context.getTheme()
                    .obtainStyledAttributes(resid, ThemeAttributes.LINE_HEIGHT_APPEARANCE);
            // getContext() rather than the passed context resolves theme references, so the view's
            // own theme is used.
            int lineHeight = getFirstDimensionPixelSize(getContext(), ta, 1, 2);
            ta.recycle();
            // -1 means neither index gave a size, and the current line height is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
