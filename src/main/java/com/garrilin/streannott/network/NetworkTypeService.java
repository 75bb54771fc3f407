/*
 * Runs as a job that warns the user when downloads are waiting but the network can't serve them.
 * onStartJob reads connectivity, the metered state and the Wi-Fi-only download preference. It
 * scans the download tracker for any unfinished download, then either posts or cancels one
 * notification. createNotification gives that notification two actions: open Wi-Fi settings, or
 * ask MediaDownloadService to remove all downloads. Posting and cancelling share one fixed id, and
 * that is how removeNotification clears what createNotification showed.
 */
package com.garrilin.streannott.network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.media.MediaDownloadService;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;

public class NetworkTypeService extends JobService {
  private static final String TAG = NetworkTypeService.class.getSimpleName();
  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public boolean onStartJob(JobParameters jobParameters) {
    Log.d(TAG, "onStartJob: ");
    ConnectivityManager cm =
            (ConnectivityManager)AppController.getInstance().getSystemService(CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, and the isConnected check
    // treats that as offline.
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    boolean isMetered = cm.isActiveNetworkMetered();
    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
    boolean hasPendingDownloads = false;
    // Loops over a copy of the tracker's values, not the live map. Any state other than completed
    // counts as pending, including failed or stopped downloads.
    for (Download download : new ArrayList<>(AppController.getInstance().getDownloadTracker().getDownloads().values())) {
      if (download.state != Download.STATE_COMPLETED) {
        hasPendingDownloads = true;
        break;
      }
    }
    // downloads are waiting but the network is unusable for them (metered while wifi-only, or offline)
    if((isMetered && SharedPreferencesHelper.getDownloadOverWifiOnly() || !isConnected) && hasPendingDownloads){
      createNotification(this);
    } else {
      removeNotification();
    }
    // The work above is done, so false tells the scheduler the job is finished.
    return false;
  }

  @Override
  public boolean onStopJob(JobParameters jobParameters) {
    Log.d(TAG, "onStopJob: ");
    removeNotification();
    return false;
  }

  /**
   * Uses the same id createNotification posts under; cancelling when nothing is shown has no
   * effect.
   */
  private void removeNotification() {
    NotificationManager notificationManager = (NotificationManager) AppController.getInstance().getSystemService(NOTIFICATION_SERVICE);
    notificationManager.cancel(456456556);
  }

  /**
   * Static so any Context can call it. Failures while building or posting are logged, not thrown.
   */
  public static void createNotification(Context context){
    int notificationId = 456456556;
    String channelId = "58e2b89f2cdc4fdf6d21702bNetworkType";
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    // getActiveNotifications exists from API 23. Returning early keeps repeated runs from alerting
    // again with sound and lights.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
      for (StatusBarNotification statusBarNotification : activeNotifications) {
        if (statusBarNotification.getId() == notificationId) {
          return;
        }
      }
    }
    // Channels are required from API 26; creating one whose id already exists does not reset
    // settings the user changed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel mChannel = new NotificationChannel(
              channelId, context.getString(R.string.app_name),
              NotificationManager.IMPORTANCE_HIGH);
      mChannel.setDescription(context.getString(R.string.app_name));
      mChannel.enableLights(true);
      mChannel.setLightColor(Color.YELLOW);
      mChannel.enableVibration(true);
      mChannel.setSound(soundUri, null);
      if (manager != null) {
        manager.createNotificationChannel(mChannel);
      }
    }
    try {
      // NEW_TASK is needed because the activity is started from outside an activity.
      Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
      settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      PendingIntent pendingIntentGoToSettings;
      // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        pendingIntentGoToSettings = PendingIntent.getActivity(context, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE);
      else
        pendingIntentGoToSettings = PendingIntent.getActivity(context, 0, settingsIntent, 0);

      // The remove-all action drops every download, not only the pending ones.
      Intent removeAll = new Intent(context, MediaDownloadService.class);
      removeAll.setAction(DownloadService.ACTION_REMOVE_ALL_DOWNLOADS);
      PendingIntent pendingIntentRemoveAll;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        pendingIntentRemoveAll = PendingIntent.getService(context, 0, removeAll, PendingIntent.FLAG_IMMUTABLE);
      else
        pendingIntentRemoveAll = PendingIntent.getService(context, 0, removeAll, 0);
      int notificationIconId = Helper.getNotificationIconId(context);
      // From API 26 the channel's sound, lights and importance take over from these builder
      // settings. setDefaults(0) turns off the default alerts so that only the ones set here
      // apply.
      NotificationCompat.Builder notificationBuilder =
              new NotificationCompat.Builder(context, channelId)
                      .setSmallIcon(notificationIconId)
                      .addAction(0, context.getString(R.string.wifi), pendingIntentGoToSettings)
                      .addAction(0, context.getString(R.string.cancel), pendingIntentRemoveAll)
                      .setContentTitle(context.getString(R.string.app_name))
                      .setContentText(context.getString(R.string.enable_wifi_continue_download))
                      .setSound(soundUri)
                      .setLights(Color.YELLOW, 1000, 1000)
                      .setDefaults(0)
                      .setWhen(0);

      manager.notify(notificationId, notificationBuilder.build());
    }catch (Exception e){
      Log.e(TAG, "createNotification: ", e);
    }
  }
}
