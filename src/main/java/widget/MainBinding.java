/*
 * Inflates activity_main and looks up each view once by id, holding the results in final fields.
 * The activity and the tests then reach views directly instead of searching the hierarchy again.
 * inflate passes no parent, so the root stays detached until the activity's setContentView adds
 * it.
 */
package widget;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.clubedosprogramadores.app.R;

// The views of res/layout/activity_main.xml that the app uses.
public final class MainBinding {
    public final View root;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout swipeRefresh;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton reloadButton;
    public final LinearLayout offlinePage;
    public final Button retryButton;

    public MainBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout lacks an id, and that null only fails later,
        // where the field is used.
        this.webView = root.findViewById(R.id.webView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.swipeRefresh = root.findViewById(R.id.swipeRefresh);
        this.backButton = root.findViewById(R.id.backButton);
        this.forwardButton = root.findViewById(R.id.forwardButton);
        this.reloadButton = root.findViewById(R.id.reloadButton);
        this.offlinePage = root.findViewById(R.id.offlinePage);
        this.retryButton = root.findViewById(R.id.retryButton);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null));
    }
}
