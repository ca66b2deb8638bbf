package webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.clubedosprogramadores.app.MainActivity;

import widget.MainBinding;

public final class ProgressChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public ProgressChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // newProgress runs from 0 to 100 and goes straight to the bar, so the bar's maximum must
        // stay 100.
        MainBinding b = activity.binding;
        ((ProgressBar) b.progressBar).setProgress(newProgress);
    }
}
