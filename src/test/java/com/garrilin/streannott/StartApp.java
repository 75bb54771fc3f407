package com.garrilin.streannott;

import com.garrilin.streannott.application.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/**
 * Starts the app under its host: Robolectric creates AppController from the manifest, with the
 * stand-in backend running. Not one of the tests: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend backend = TestSupport.startBackend();
        AppController app = AppController.getInstance();
        System.out.println("Started " + app.getString(R.string.app_name) + " (" + app.getClass().getName()
                + "), backend at " + app.getString(R.string.api_base_url));
        backend.stop();
    }
}
