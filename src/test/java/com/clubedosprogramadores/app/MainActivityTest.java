/*
 * Robolectric tests that run MainActivity through create, start and resume and then drive it
 * through framework shadows. Helpers seed preferences to skip the first-launch dialog, set the
 * network state and build WebResourceRequests. With those requests the page-load client's
 * callbacks can be called directly, without a real page. Checks look at saved preferences, view
 * visibility, button state and the URL the shadow WebView loaded last. Robolectric resets
 * application state between tests, so a test that does not seed preferences starts as a first
 * launch.
 */
package com.clubedosprogramadores.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PRODUCTION = "https://example.com/";
    private static final String STAGING = "https://staging.example.com/";

    private static SharedPreferences prefs() {
        // The name must equal MainActivity's PREFS_NAME, or the test and the activity would use
        // different files.
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    // A later launch: the choice was saved by an earlier one.
    private static MainActivity startWithSaved(String url) {
        // commit writes synchronously, so both keys are in place before setup runs onCreate, which
        // reads them.
        prefs().edit().putBoolean("first_launch", false).putString("selected_url", url).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are detailed state, Wi-Fi type, subtype 0, available, then the state that
        // isConnected reports. Tests that never call this rely on the shadow's default network
        // counting as connected, since their pages load.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static WebView web(MainActivity a) {
        return a.binding.webView;
    }

    private static WebViewClient client(MainActivity a) {
        return shadowOf(web(a)).getWebViewClient();
    }

    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the remaining getters return fixed values.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void firstLaunchAsksForEnvironmentAndLoadsThePick() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onCreate returns right after showing the dialog, so nothing has loaded yet.
        assertNull(shadowOf(web(a)).getLastLoadedUrl());

        // Picking item 0 makes the dialog's callback save the choice, clear first_launch,
        // configure the WebView and load production.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        assertFalse(prefs().getBoolean("first_launch", true));
        assertEquals(PRODUCTION, prefs().getString("selected_url", null));
        assertTrue(web(a).getSettings().getJavaScriptEnabled());
        assertTrue(web(a).getSettings().getDomStorageEnabled());
        assertEquals(PRODUCTION, shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void laterLaunchLoadsTheSavedUrlWithoutDialog() {
        MainActivity a = startWithSaved(STAGING);

        // No dialog was shown in this test, because the seeded first_launch is false.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(STAGING, a.currentUrl);
        assertEquals(STAGING, shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsOfflinePageAndRetryLoadsOnceOnline() {
        setOnline(false);
        MainActivity a = startWithSaved(STAGING);
        // Offline, onCreate configures the WebView but loads nothing.
        assertNull(shadowOf(web(a)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, a.binding.offlinePage.getVisibility());
        assertEquals(View.GONE, a.binding.swipeRefresh.getVisibility());

        setOnline(true);
        // Retry goes through loadUrlIfOnline again with currentUrl, which still holds the saved
        // staging URL.
        a.binding.retryButton.performClick();

        assertEquals(STAGING, shadowOf(web(a)).getLastLoadedUrl());
        assertEquals(View.GONE, a.binding.offlinePage.getVisibility());
        assertEquals(View.VISIBLE, a.binding.swipeRefresh.getVisibility());
    }

    @Test
    public void navigationBarFollowsHistory() {
        MainActivity a = startWithSaved(PRODUCTION);
        ShadowWebView shadow = shadowOf(web(a));
        // With a single history entry there is nothing to go back or forward to, and the clicks
        // below must not reach goBack or goForward.
        shadow.pushEntryToHistory(PRODUCTION);

        a.binding.backButton.performClick();
        a.binding.forwardButton.performClick();
        assertEquals(0, shadow.getGoBackInvocations());
        assertEquals(0, shadow.getGoForwardInvocations());

        // A second entry makes back possible; after going back, forward becomes possible, so each
        // button fires exactly once.
        shadow.pushEntryToHistory(STAGING);
        a.binding.backButton.performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        a.binding.forwardButton.performClick();
        assertEquals(1, shadow.getGoForwardInvocations());

        a.binding.reloadButton.performClick();
        assertEquals(1, shadow.getReloadInvocations());
    }

    @Test
    public void pageLoadShowsProgressAndUpdatesButtons() {
        MainActivity a = startWithSaved(PRODUCTION);
        WebView web = web(a);
        ProgressBar bar = a.binding.progressBar;
        shadowOf(web).pushEntryToHistory(PRODUCTION);
        shadowOf(web).pushEntryToHistory(STAGING);

        // The history is at its second entry, so back is enabled and forward is not.
        client(a).onPageStarted(web, STAGING, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(a.binding.backButton.isEnabled());
        assertFalse(a.binding.forwardButton.isEnabled());

        // The chrome client copies the page's progress percentage into the bar, whose maximum is
        // 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(100, bar.getMax());

        // After goBack the history sits on the first entry, so finishing the page hides the bar
        // and swaps which button is enabled.
        web.goBack();
        client(a).onPageFinished(web, PRODUCTION);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(a.binding.backButton.isEnabled());
        assertTrue(a.binding.forwardButton.isEnabled());
    }

    @Test
    public void onlyHttpLinksLoadInTheWebView() {
        MainActivity a = startWithSaved(PRODUCTION);

        // An http link is handled by loading it in the same WebView, and true tells the WebView
        // not to load it itself.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), request("http://example.com/a", true)));
        assertEquals("http://example.com/a", shadowOf(web(a)).getLastLoadedUrl());

        // A mailto link is also consumed, yet the last loaded URL stays the http one, so it never
        // reaches the WebView.
        assertTrue(client(a).shouldOverrideUrlLoading(web(a), request("mailto:a@example.com", true)));
        assertEquals("http://example.com/a", shadowOf(web(a)).getLastLoadedUrl());
    }

    @Test
    public void onlyMainFrameErrorShowsOfflinePage() {
        MainActivity a = startWithSaved(PRODUCTION);

        // A failed subresource such as an image leaves the page up; a null error object is
        // accepted.
        client(a).onReceivedError(web(a), request(PRODUCTION + "logo.png", false), null);
        assertEquals(View.GONE, a.binding.offlinePage.getVisibility());

        // Only a failure of the main document switches to the offline page.
        client(a).onReceivedError(web(a), request(PRODUCTION, true), null);
        assertEquals(View.VISIBLE, a.binding.offlinePage.getVisibility());
    }

    @Test
    public void longPressOnReloadSwitchesEnvironment() {
        MainActivity a = startWithSaved(PRODUCTION);

        // The long press opens the same environment dialog as a first launch, and item 1 picks
        // staging.
        a.binding.reloadButton.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        assertEquals(STAGING, a.currentUrl);
        assertEquals(STAGING, prefs().getString("selected_url", null));
        assertEquals(STAGING, shadowOf(web(a)).getLastLoadedUrl());
    }

    private static void drag(View v) {
        // Presses at y 50, moves down in 20-pixel steps from 70 to 790 (37 moves) and lifts at
        // 800. That pull is far enough to trigger a refresh, and the looper idles a second so the
        // spinner animation ends and the listener runs.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 70; y <= 800; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The library's SwipeRefreshLayout calls its listener when its spinner animation ends, so
    // view animations and draw traversals run for real here.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void pullingDownReloadsOncePerPageLoad() {
        // Both switches are static settings on ShadowView that apply to the views created after
        // them.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        MainActivity a = startWithSaved(PRODUCTION);
        SwipeRefreshLayout swipe = a.binding.swipeRefresh;

        drag(swipe);
        assertEquals(1, shadowOf(web(a)).getReloadInvocations());
        // The layout is still refreshing from the first pull, so a second pull starts no new
        // reload.
        drag(swipe);
        assertEquals(1, shadowOf(web(a)).getReloadInvocations());

        // A finished page clears the refreshing state; idling lets the spinner's hide animation
        // end before the next pull, which reloads again.
        client(a).onPageFinished(web(a), PRODUCTION);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(swipe);
        assertEquals(2, shadowOf(web(a)).getReloadInvocations());
    }
}
