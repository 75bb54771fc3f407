/*
 * Calls NetworkTypeService's job callbacks directly on a Robolectric-built service, using
 * Robolectric's shadows of the notification and connectivity managers to set the network state and
 * record notifications. A download is queued through the app's DownloadManager and awaited through
 * its DownloadTracker. onStartJob then weighs the network type, the wifi-only preference and
 * whether any download is unfinished, and posts, keeps or removes the notification. The last test
 * follows the notification's cancel action into MediaDownloadService.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.media.DownloadTracker;
import com.garrilin.streannott.media.MediaDownloadService;
import com.garrilin.streannott.network.NetworkTypeService;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

/** The "use wifi" notification job over the app's DownloadManager and DownloadTracker. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTypeServiceTest {

    /**
     * The id the service posts its notification under; every lookup in these tests uses it.
     */
    private static final int NOTIFICATION_ID = 456456556;

    private AppController app;
    private ShadowNotificationManager notifications;
    private ShadowConnectivityManager connectivity;
    private NetworkTypeService service;

    @Before
    public void setUp() {
        app = AppController.getInstance();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // create() runs the service's onCreate, but no job is scheduled; the tests call onStartJob
        // and onStopJob themselves, with null parameters.
        service = Robolectric.buildService(NetworkTypeService.class).create().get();
    }

    /** A download that is stopped, so neither completed nor fetching anything. */
    private DownloadTracker addUnfinishedDownload() throws Exception {
        DownloadTracker tracker = app.getDownloadTracker();
        // The last argument is a non-zero stop reason, so ExoPlayer adds the download in a stopped
        // state and it stays unfinished.
        app.getDownloadManager().addDownload(new DownloadRequest.Builder("video-1", Uri.parse("http://localhost/video-1.mp4")).build(), 1);
        // The tracker learns of the download asynchronously, so the test idles the main looper
        // until it appears.
        TestSupport.idleMainUntil(() -> tracker.getDownloads().size() == 1);
        return tracker;
    }

    private void connectWifi() {
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void offlineWithUnfinishedDownloadPostsNotificationOnce() throws Exception {
        addUnfinishedDownload();
        connectivity.setActiveNetworkInfo(null);
        // No active network at all counts as offline.
        assertFalse("the work is done when onStartJob returns", service.onStartJob(null));

        Notification posted = notifications.getNotification(NOTIFICATION_ID);
        assertEquals(app.getString(R.string.app_name), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.enable_wifi_continue_download), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.wifi), posted.actions[0].title.toString());
        assertEquals(app.getString(R.string.cancel), posted.actions[1].title.toString());

        // A second run while the condition still holds keeps the same notification object instead
        // of posting another.
        service.onStartJob(null);
        assertEquals(1, notifications.size());
        assertSame(posted, notifications.getNotification(NOTIFICATION_ID));

        // Stopping the job removes the notification.
        service.onStopJob(null);
        assertNull(notifications.getNotification(NOTIFICATION_ID));
    }

    @Test
    public void meteredNetworkMattersOnlyForWifiOnlyDownloads() throws Exception {
        addUnfinishedDownload(); // Robolectric's default network is connected mobile data: metered
        // With wifi-only off, a metered connection is enough, so no notification appears.
        TestSupport.preferences().putBoolean(SharedPreferencesHelper.KEY_DOWNLOAD_OVER_WIFI_ONLY, false).commit();
        service.onStartJob(null);
        assertNull(notifications.getNotification(NOTIFICATION_ID));

        TestSupport.preferences().putBoolean(SharedPreferencesHelper.KEY_DOWNLOAD_OVER_WIFI_ONLY, true).commit();
        service.onStartJob(null);
        assertEquals(1, notifications.size());

        // Once on wifi the condition no longer holds, and the earlier notification is removed.
        connectWifi();
        service.onStartJob(null);
        assertNull(notifications.getNotification(NOTIFICATION_ID));
    }

    @Test
    public void noUnfinishedDownloadClearsNotification() {
        connectivity.setActiveNetworkInfo(null);
        // Posts the notification first, so the test can see onStartJob remove it when the tracker
        // has no downloads, even while offline.
        NetworkTypeService.createNotification(app);
        service.onStartJob(null);
        assertNull(notifications.getNotification(NOTIFICATION_ID));
    }

    @Test
    public void cancelActionRemovesAllDownloads() throws Exception {
        DownloadTracker tracker = addUnfinishedDownload();
        connectivity.setActiveNetworkInfo(null);
        service.onStartJob(null);
        // Unwraps the cancel action's PendingIntent to the Intent it would send; actions[1] is the
        // Cancel action checked in the first test.
        Intent cancel = shadowOf(notifications.getNotification(NOTIFICATION_ID).actions[1].actionIntent).getSavedIntent();

        // Delivers that intent to a freshly created MediaDownloadService as its first start
        // command.
        Robolectric.buildService(MediaDownloadService.class, cancel).create().startCommand(0, 1);

        // The removal reaches the tracker asynchronously, so the test idles until it is empty,
        // then checks that the manager holds no downloads either.
        TestSupport.idleMainUntil(() -> tracker.getDownloads().isEmpty());
        assertTrue(app.getDownloadManager().getCurrentDownloads().isEmpty());
    }
}
