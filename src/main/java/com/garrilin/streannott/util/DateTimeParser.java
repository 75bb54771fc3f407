package com.garrilin.streannott.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeParser {

    /**
     * The day of the given time, as yyyy-MM-dd in the device's time zone.
     */
    public static String parseStartTimeyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
