package com.garrilin.streannott.application_layout.scroll_layout;

import io.reactivex.Single;

import java.util.Map;

/**
 * Where the scroll layouts are kept, by app layout id.
 */
public interface ScrollLayoutStorageSource {

    Single<Map<String, ScrollLayout>> getScrollLayoutsAsync();
}
