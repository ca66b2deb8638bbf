/*
 * Dialog click handler that turns the chosen item into an environment URL and hands it to the
 * callback.
 */
package webview;

import android.content.DialogInterface;

import callbacks.Callback;

import com.clubedosprogramadores.app.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Callback listener;

    public DialogClickListener(MainActivity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity main = activity;
        // Only which == 0 picks production; any other value, including the negative button
        // constants, picks staging.
        String url = (which == 0)
                ? main.PRODUCTION_URL
                : main.STAGING_URL;
        listener.call(url);
    }
}
