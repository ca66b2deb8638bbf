package webview;

import android.view.View;
import android.webkit.WebView;

import com.clubedosprogramadores.app.MainActivity;

import widget.MainBinding;

public final class NavButtonListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    /**
     * The action value selects the button's behaviour; onClick holds the mapping.
     */
    public NavButtonListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // 0 goes back, 1 goes forward, 2 reloads, anything else loads the current URL again.
    @Override
    public void onClick(View v) {
        MainActivity main = activity;
        switch (action) {
            case 0: {
                MainBinding b = main.binding;
                WebView web = (WebView) b.webView;
                // Back and forward are attempted only when history allows; otherwise the click
                // does nothing.
                if (web.canGoBack()) {
                    MainBinding b2 = main.binding;
                    ((WebView) b2.webView).goBack();
                }
                return;
            }
            case 1: {
                MainBinding b = main.binding;
                WebView web = (WebView) b.webView;
                if (web.canGoForward()) {
                    MainBinding b2 = main.binding;
                    ((WebView) b2.webView).goForward();
                }
                return;
            }
            case 2: {
                MainBinding b = main.binding;
                ((WebView) b.webView).reload();
                return;
            }
            default:
                // Any other action hands the current URL to the activity rather than acting on the
                // WebView directly.
                main.loadUrlIfOnline(main.currentUrl);
                return;
        }
    }
}
