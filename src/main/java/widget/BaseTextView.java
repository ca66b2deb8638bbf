/*
 * A TextView subclass that only passes its three constructor arguments on.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// The TextView that the app's text views extend.
public class BaseTextView extends TextView {

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
