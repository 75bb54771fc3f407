/*
 * Keeps a map of ExoPlayer downloads keyed by request URI. The constructor registers a manager
 * listener first and then reads every stored download from the index, so a change during the read
 * is also recorded. Later change events replace the entry for their URI, and remove events delete
 * it.
 */
package com.garrilin.streannott.media;

import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's downloads by URI: loaded from the manager's download index, then kept current by
 * the manager's events.
 */
public class DownloadTracker {

    private static final String TAG = DownloadTracker.class.getSimpleName();

    private final Map<Uri, Download> downloads = new HashMap<>();

    public DownloadTracker(DownloadManager downloadManager) {
        downloadManager.addListener(new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager manager, Download download, Exception finalException) {
                downloads.put(download.request.uri, download);
            }

            @Override
            public void onDownloadRemoved(DownloadManager manager, Download download) {
                downloads.remove(download.request.uri);
            }
        });
        // The cursor is closed automatically. On an IOException the map keeps the entries read so
        // far and goes on taking listener events.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Could not load the downloads", e);
        }
    }

    public Map<Uri, Download> getDownloads() {
        // Returns the live field, so callers see later updates from the listener.
        return downloads;
    }
}
