package com.garrilin.streannott.media;

import android.app.Notification;

import com.garrilin.streannott.application.AppController;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;

import java.util.List;

/**
 * Runs the app's DownloadManager's actions, such as removing all downloads. It runs without a
 * scheduler and without a foreground notification.
 */
public class MediaDownloadService extends DownloadService {

    public MediaDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID_NONE);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        return AppController.getInstance().getDownloadManager();
    }

    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // Never called: the service is built with FOREGROUND_NOTIFICATION_ID_NONE.
        throw new UnsupportedOperationException("MediaDownloadService runs without a foreground notification");
    }
}
