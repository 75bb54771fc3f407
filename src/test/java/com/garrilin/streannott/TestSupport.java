package com.garrilin.streannott;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/** What several tests share: the stand-in backend, the app's preferences, the main looper. */
final class TestSupport {

    /** Starts the stand-in backend on the port of the app's API base URL setting. */
    static StandInBackend startBackend() throws IOException {
        return StandInBackend.start(Uri.parse(AppController.getInstance().getString(R.string.api_base_url)).getPort());
    }

    static SharedPreferences.Editor preferences() {
        return AppController.getInstance().getSharedPreferences(SharedPreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
    }

    /** Runs what the app's threads post to the main looper until the condition holds. */
    static void idleMainUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
