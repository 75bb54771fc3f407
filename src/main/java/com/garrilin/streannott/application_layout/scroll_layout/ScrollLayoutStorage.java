/*
 * Process-wide in-memory store of scroll layouts, keyed by app layout id. saveScrollLayouts writes
 * the whole set at once, and readers get it through an RxJava Single.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's scroll layouts in memory, by app layout id.
 */
public class ScrollLayoutStorage implements ScrollLayoutStorageSource {

    private static ScrollLayoutStorage instance;

    private volatile Map<String, ScrollLayout> scrollLayouts = new HashMap<>();

    public static synchronized ScrollLayoutStorage getInstance() {
        if (instance == null) {
            instance = new ScrollLayoutStorage();
        }
        return instance;
    }

    /**
     * Replaces the kept layouts with these.
     */
    public void saveScrollLayouts(Map<String, ScrollLayout> scrollLayouts) {
        // Copies the caller's map, so later changes to that map do not reach the store. The copy
        // is swapped in with one volatile write.
        this.scrollLayouts = new HashMap<>(scrollLayouts);
    }

    @Override
    public Single<Map<String, ScrollLayout>> getScrollLayoutsAsync() {
        // The field is read when the Single is subscribed, not when this method is called.
        return Single.fromCallable(() -> scrollLayouts);
    }
}
