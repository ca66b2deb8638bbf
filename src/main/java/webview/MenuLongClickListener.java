/*
 * Opens the activity's URL dialog on a long press, passing an EnvironmentSwitchCallback of kind 2.
 */
package webview;

import android.view.View;

import com.clubedosprogramadores.app.MainActivity;

public final class MenuLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public MenuLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        MainActivity main = activity;
        main.showUrlDialog(new EnvironmentSwitchCallback(2, main));
        // True marks the long press as consumed.
        return true;
    }
}
