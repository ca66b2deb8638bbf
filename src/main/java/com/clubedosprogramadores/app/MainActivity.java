/*
 * Hosts a WebView that shows one of two site environments, chosen in a dialog on first launch and
 * kept in shared preferences. onCreate inflates the binding and wires the buttons and
 * pull-to-refresh. It then either shows the environment dialog, whose callback configures and
 * loads later, or reads the saved URL, configures the WebView and loads it. currentUrl is the page
 * Retry and the environment switch load. loadUrlIfOnline and showOfflinePage flip visibility so
 * that either the web content or the offline page shows, never both.
 */
package com.clubedosprogramadores.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import callbacks.Callback;

import webview.DialogClickListener;
import webview.MenuLongClickListener;
import webview.NavButtonListener;
import webview.PageLoadClient;
import webview.ProgressChromeClient;
import webview.UrlSaveCallback;

import widget.MainBinding;

public final class MainActivity extends Activity {
    // Placeholder site addresses.
    public final String PRODUCTION_URL = "https://example.com/";
    public final String STAGING_URL = "https://staging.example.com/";
    public final String PREFS_NAME = "app_prefs";
    public final String KEY_SELECTED_URL = "selected_url";
    public final String KEY_FIRST_LAUNCH = "first_launch";
    public MainBinding binding;
    public String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        // The binding's root was inflated with no parent, so it only joins the window here.
        setContentView(binding.root);
        // Actions 0 to 2 are back, forward and reload; the offline page's Retry loads currentUrl again.
        binding.backButton.setOnClickListener(new NavButtonListener(this, 0));
        binding.forwardButton.setOnClickListener(new NavButtonListener(this, 1));
        binding.reloadButton.setOnClickListener(new NavButtonListener(this, 2));
        binding.retryButton.setOnClickListener(new NavButtonListener(this, 3));
        binding.reloadButton.setOnLongClickListener(new MenuLongClickListener(this));
        // Reloads whatever page the WebView holds, not currentUrl; the tests show a second pull
        // before the page finishes does not reload again.
        binding.swipeRefresh.setOnRefreshListener(() -> binding.webView.reload());

        // MODE_PRIVATE file named by PREFS_NAME, also written by EnvironmentSwitchCallback and
        // read by the tests under the same literal name.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // A first launch asks for the environment; UrlSaveCallback then configures and loads.
        if (prefs.getBoolean(KEY_FIRST_LAUNCH, true)) {
            showUrlDialog(new UrlSaveCallback(prefs, this));
            return;
        }
        // A missing key falls back to the production address, so a later launch always has a URL.
        currentUrl = prefs.getString(KEY_SELECTED_URL, PRODUCTION_URL);
        configureWebView();
        loadUrlIfOnline(currentUrl);
    }

    public void configureWebView() {
        WebView web = binding.webView;
        // JavaScript and DOM storage are switched on; the two clients get the activity so they can
        // drive its progress bar, buttons and offline page.
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new PageLoadClient(this));
        web.setWebChromeClient(new ProgressChromeClient(this));
    }

    // Loads url when a network is connected; otherwise the offline page shows.
    public void loadUrlIfOnline(String url) {
        // getActiveNetworkInfo returns null when no network is active, which is treated the same
        // as a network that is not connected.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            showOfflinePage();
            return;
        }
        // Undoes showOfflinePage before loading, so a Retry that succeeds brings the web content
        // back.
        binding.offlinePage.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        binding.webView.loadUrl(url);
    }

    public void showOfflinePage() {
        binding.swipeRefresh.setVisibility(View.GONE);
        // The progress bar is hidden too, so a bar left over from an interrupted load does not
        // stay on screen over the offline page.
        binding.progressBar.setVisibility(View.GONE);
        binding.offlinePage.setVisibility(View.VISIBLE);
    }

    // Not cancelable, so a first launch always ends with a URL.
    public void showUrlDialog(Callback callback) {
        // The tests show item 0 of the environments array yields the production URL and item 1 the
        // staging URL.
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_environment)
                .setItems(R.array.environments, new DialogClickListener(this, callback))
                .setCancelable(false)
                .show();
    }
}
