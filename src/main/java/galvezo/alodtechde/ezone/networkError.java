/*
 * One instance holds at most one registered receiver and one dialog at a time. On each
 * connectivity broadcast the receiver decides whether to show the dialog or dismiss it.
 */
package galvezo.alodtechde.ezone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connection while a screen is visible: from checkInternet (onStart) to ondestory
 * (onStop) it shows a dialog while there is no connection and hides it when the connection is back.
 */
public class networkError {
    private AlertDialog dialog;
    private BroadcastReceiver receiver;

    public void checkInternet(final Activity activity) {
        // Drops any earlier receiver first, so calling checkInternet twice never leaves two
        // registered.
        ondestory(activity);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    cancelDailogBox();
                } else if (!activity.isFinishing() && (dialog == null || !dialog.isShowing())) {
                    dialog = new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connection")
                            .setMessage("Please check your internet connection and try again")
                            .setCancelable(false)
                            .show();
                }
            }
        };
        // CONNECTIVITY_ACTION is a sticky broadcast, so onReceive also runs right after
        // registering, with the current state.
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void ondestory(Activity activity) {
        cancelDailogBox();
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared so a second ondestory call skips the unregistering.
            receiver = null;
        }
    }

    public void cancelDailogBox() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
