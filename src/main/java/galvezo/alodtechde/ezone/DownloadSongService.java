/*
 * Runs one system download per start command and then stops: getDownloadService packs url, folder
 * and appName into an Intent, and onStartCommand reads them back under the same keys and hands
 * DownloadManager the request.
 */
package galvezo.alodtechde.ezone;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * Downloads one file through DownloadManager into Downloads/&lt;folder&gt;&lt;appName&gt; (the caller's folder
 * ends with "/"), then stops.
 */
public class DownloadSongService extends Service {

    public static Intent getDownloadService(Context context, String url, String folder, String appName) {
        Intent intent = new Intent(context, DownloadSongService.class);
        intent.putExtra("url", url);
        intent.putExtra("folder", folder);
        intent.putExtra("appName", appName);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String appName = intent.getStringExtra("appName");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(intent.getStringExtra("url")));
        request.setTitle(appName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The relative path is folder followed directly by appName, so folder "songs/" and appName
        // "a.mp3" give Downloads/songs/a.mp3.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, intent.getStringExtra("folder") + appName);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        // DownloadManager carries out the transfer itself, so the service can stop at once;
        // stopSelf(startId) stops it only if no later start has arrived.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
