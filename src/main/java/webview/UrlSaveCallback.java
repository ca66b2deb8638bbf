/*
 * Saves the URL the user picked, marks the first launch as done, then reconfigures the WebView and
 * loads that URL.
 */
package webview;

import android.content.SharedPreferences;

import callbacks.Callback;

import com.clubedosprogramadores.app.MainActivity;

import lambdas.LambdaBase;

import results.Done;

public final class UrlSaveCallback extends LambdaBase implements Callback {
    public final SharedPreferences prefs;
    public final MainActivity activity;

    public UrlSaveCallback(SharedPreferences prefs, MainActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
    }

    @Override
    public Object call(Object obj) {
        String url = (String) obj;
        SharedPreferences p = prefs;
        MainActivity a = activity;
        // apply() writes to disk in the background, so the load below does not wait for it.
        p.edit()
         .putString(a.KEY_SELECTED_URL, url)
         .putBoolean(a.KEY_FIRST_LAUNCH, false)
         .apply();
        // Set before the load because loadUrlIfOnline is passed currentUrl.
        a.currentUrl = url;
        a.configureWebView();
        a.loadUrlIfOnline(a.currentUrl);
        return Done.VALUE;
    }
}
