/*
 * Checks that networkError shows an AlertDialog while the connection is gone, and hides it when
 * the connection returns or when cancelDailogBox is called, using a bare Robolectric activity.
 * connection() sets the shadow ConnectivityManager's active network to a connected Wi-Fi one or to
 * null, broadcasts CONNECTIVITY_ACTION and idles the main looper, so the checker's reaction has
 * run before each assertion. The order matters: checkInternet comes before any broadcast, and
 * ondestory comes before the last broadcast, which must then raise no new dialog.
 */
package galvezo.alodtechde.ezone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class networkErrorTest {

    private void connection(Activity activity, boolean up) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper; without idling, the dialog state
        // checked next would still be the old one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialogShowsWhileTheConnectionIsGoneAndCancelDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        networkError check = new networkError();
        check.checkInternet(activity);

        connection(activity, true);
        // While connected, no dialog has been created at all, so the latest dialog is still null.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

        connection(activity, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        connection(activity, true);
        // The same dialog object is reused: its isShowing flips back to false rather than a new
        // dialog replacing it.
        assertFalse(dialog.isShowing());

        connection(activity, false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        check.cancelDailogBox();
        assertFalse(dialog.isShowing());

        check.ondestory(activity);
        connection(activity, false);
        // The latest dialog is still the one from before and stays hidden, which shows that no new
        // dialog was built after ondestory.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == dialog && !dialog.isShowing());
    }
}
