/*
 * Keeps the activity's loading UI in step with the WebView: page start and finish toggle the
 * progress bar and refresh spinner and update the back and forward buttons, and a failed main page
 * brings up the offline page.
 */
package webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.clubedosprogramadores.app.MainActivity;

import widget.MainBinding;

public final class PageLoadClient extends WebViewClient {
    public final MainActivity activity;

    public PageLoadClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            // Loaded here already, so true keeps the WebView from loading it a second time.
            return true;
        }
        // Any other scheme also returns true, so the WebView does not load it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MainBinding b = activity.binding;
        b.progressBar.setVisibility(View.GONE);
        b.swipeRefresh.setRefreshing(false);
        // Read again at finish as well as at start so the buttons match the history once the load
        // completes.
        b.backButton.setEnabled(view.canGoBack());
        b.forwardButton.setEnabled(view.canGoForward());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        MainBinding b = activity.binding;
        b.progressBar.setVisibility(View.VISIBLE);
        b.backButton.setEnabled(view.canGoBack());
        b.forwardButton.setEnabled(view.canGoForward());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures bring up the offline page; failed images or scripts leave the
        // page as it is.
        if (request.isForMainFrame()) {
            activity.showOfflinePage();
        }
    }
}
