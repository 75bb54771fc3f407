/*
 * Checks under Robolectric that the application object built from the manifest is AppController's
 * singleton, and that starting the app leaves exactly one pending job in the JobScheduler,
 * pointing at NetworkTypeService. The test schedules nothing itself, so the job has to be
 * scheduled during application start.
 */
package com.garrilin.streannott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.network.NetworkTypeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromManifestAndSchedulesNetworkTypeJob() {
        // getInstance must return the very object Robolectric created, not a second instance.
        assertSame(RuntimeEnvironment.getApplication(), AppController.getInstance());
        JobScheduler jobScheduler = (JobScheduler) AppController.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        // Exactly one: a second job, or none, fails here before the service class is compared.
        assertEquals(1, jobs.size());
        assertEquals(NetworkTypeService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
