/*
 * Forwards WebView load progress, from 0 to 100, to the activity's progress bar, which
 * PageLoadClient shows and hides.
 */
package webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.clubedosprogramadores.app.MainActivity;

public final class ProgressChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public ProgressChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.binding.progressBar.setProgress(newProgress);
    }
}
