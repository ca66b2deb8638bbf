/*
 * One listener class serves several navigation buttons, chosen by the action code given at
 * construction, each acting on the activity's WebView or its current URL.
 */
package webview;

import android.view.View;
import android.webkit.WebView;

import com.clubedosprogramadores.app.MainActivity;

public final class NavButtonListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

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
                WebView web = main.binding.webView;
                // History moves are guarded, so a tap at either end of the history does nothing.
                if (web.canGoBack()) {
                    web.goBack();
                }
                return;
            }
            case 1: {
                WebView web = main.binding.webView;
                if (web.canGoForward()) {
                    web.goForward();
                }
                return;
            }
            case 2: {
                main.binding.webView.reload();
                return;
            }
            default:
                // Unlike reload, this goes through loadUrlIfOnline with the stored currentUrl
                // rather than the WebView's current page.
                main.loadUrlIfOnline(main.currentUrl);
                return;
        }
    }
}
