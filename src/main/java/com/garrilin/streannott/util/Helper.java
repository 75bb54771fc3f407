package com.garrilin.streannott.util;

import android.content.Context;

import com.garrilin.streannott.R;

public class Helper {

    /**
     * "tablet" when the smallest screen width is at least 600dp, else "phone".
     */
    public static String getDeviceKind(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    public static int getNotificationIconId(Context context) {
        return R.drawable.ic_notification;
    }
}
