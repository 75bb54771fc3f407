package com.garrilin.streannott.location;

import java.util.Locale;

/**
 * Where the device is: the country of the device's locale, looked up once and kept.
 */
public class LocationRepository {

    private static LocationRepository instance;

    private String cachedCountryCode;

    public static synchronized LocationRepository getInstance() {
        if (instance == null) {
            instance = new LocationRepository();
        }
        return instance;
    }

    public synchronized String getCachedCountryCode() {
        if (cachedCountryCode == null) {
            cachedCountryCode = Locale.getDefault().getCountry();
        }
        return cachedCountryCode;
    }
}
