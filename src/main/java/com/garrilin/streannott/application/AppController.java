/*
 * Application object that other code reaches through the static getInstance. onCreate records the
 * instance and schedules a periodic job run by NetworkTypeService. The class also hands out the
 * Retrofit API client and lazily builds one ExoPlayer DownloadManager and one DownloadTracker.
 * getDownloadTracker goes through getDownloadManager, so the tracker listens to the same manager
 * that the lazy getter returns.
 */
package com.garrilin.streannott.application;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.media.DownloadTracker;
import com.garrilin.streannott.network.NetworkTypeService;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The application: holds the API client and the download parts, and schedules the network type
 * job at start.
 */
public class AppController extends Application {

    /**
     * Scheduling again with this id replaces the earlier job, so repeated app starts still leave a
     * single periodic job.
     */
    public static final int NETWORK_TYPE_JOB_ID = 1001;

    /**
     * Null until onCreate runs. RetrofitManager, SharedPreferencesHelper and the database provider
     * read it, so they cannot be used before the application is created.
     */
    private static AppController instance;

    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        scheduleNetworkTypeJob();
    }

    private void scheduleNetworkTypeJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Runs NetworkTypeService repeatedly, at the shortest period that JobInfo allows.
        jobScheduler.schedule(new JobInfo.Builder(NETWORK_TYPE_JOB_ID, new ComponentName(this, NetworkTypeService.class))
                .setPeriodic(JobInfo.getMinPeriodMillis())
                .build());
    }

    public ApiInterface getApiInterface() {
        return RetrofitManager.getInstance().getMainApiInterface();
    }

    public synchronized DownloadManager getDownloadManager() {
        // Synchronized lazy creation keeps a single SimpleCache on the downloads folder, because
        // ExoPlayer refuses a second instance on the same folder.
        if (downloadManager == null) {
            StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(this);
            // Downloads go under filesDir/downloads, and NoOpCacheEvictor never removes them to
            // free space. The cache and the download index share one database provider.
            SimpleCache downloadCache = new SimpleCache(new File(getFilesDir(), "downloads"), new NoOpCacheEvictor(), databaseProvider);
            downloadManager = new DownloadManager(this, databaseProvider, downloadCache,
                    new DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(2));
        }
        return downloadManager;
    }

    public synchronized DownloadTracker getDownloadTracker() {
        if (downloadTracker == null) {
            downloadTracker = new DownloadTracker(getDownloadManager());
        }
        return downloadTracker;
    }
}
