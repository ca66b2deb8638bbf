package widget;

import android.view.LayoutInflater;
import android.view.View;

import com.clubedosprogramadores.app.R;

// The views of res/layout/activity_main.xml that the app uses.
public final class MainBinding {
    public final View root;
    public final View webView;
    public final View progressBar;
    public final View swipeRefresh;
    public final View backButton;
    public final View forwardButton;
    public final View reloadButton;
    public final View offlinePage;
    public final View retryButton;

    public MainBinding(View root) {
        this.root = root;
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
