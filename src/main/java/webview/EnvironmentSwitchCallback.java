/*
 * Applies a new environment picked from the long-press dialog. The URL is written to the
 * activity's preferences, becomes the activity's currentUrl and is loaded through loadUrlIfOnline,
 * so offline it shows the offline page instead.
 */
package webview;

import callbacks.Callback;

import com.clubedosprogramadores.app.MainActivity;

import lambdas.LambdaBase;

import results.Done;

public final class EnvironmentSwitchCallback extends LambdaBase implements Callback {
    public final int kind;
    public final MainActivity activity;

    public EnvironmentSwitchCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    // Kind 2, the environment switch: the picked URL is saved, becomes currentUrl and is loaded.
    @Override
    public Object call(Object obj) {
        String url = (String) obj;
        MainActivity a = activity;
        // apply writes to disk later but updates the in-memory preferences at once, so a read
        // right after the switch sees the new URL.
        a.getSharedPreferences(a.PREFS_NAME, MainActivity.MODE_PRIVATE).edit()
         .putString(a.KEY_SELECTED_URL, url)
         .apply();
        a.currentUrl = url;
        a.loadUrlIfOnline(a.currentUrl);
        return Done.VALUE;
    }
}
