package webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
        // Only http and https links are loaded into this WebView. Any other scheme returns true,
        // so the WebView does not navigate to it.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            view.loadUrl(url);
            // Loaded here already, so true keeps the WebView from loading it a second time.
            return true;
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Once loading ends, the progress bar is hidden and any swipe refresh stops. The back and
        // forward buttons then follow the final history.
        MainActivity a = activity;
        MainBinding b = a.binding;
        ((ProgressBar) b.progressBar).setVisibility(View.GONE);
        MainBinding b2 = a.binding;
        ((SwipeRefreshLayout) b2.swipeRefresh).setRefreshing(false);
        MainBinding b3 = a.binding;
        ImageButton back = (ImageButton) b3.backButton;
        back.setEnabled(view.canGoBack());
        MainBinding b4 = a.binding;
        ImageButton forward = (ImageButton) b4.forwardButton;
        forward.setEnabled(view.canGoForward());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress bar shows as soon as a load starts, and the buttons update at once.
        // onPageFinished updates them again.
        MainActivity a = activity;
        MainBinding b = a.binding;
        ((ProgressBar) b.progressBar).setVisibility(View.VISIBLE);
        MainBinding b2 = a.binding;
        ImageButton back = (ImageButton) b2.backButton;
        back.setEnabled(view.canGoBack());
        MainBinding b3 = a.binding;
        ImageButton forward = (ImageButton) b3.forwardButton;
        forward.setEnabled(view.canGoForward());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a failed main-frame load switches to the offline page. A failed image or script
        // keeps the page shown.
        if (request.isForMainFrame()) {
            activity.showOfflinePage();
        }
    }
}
